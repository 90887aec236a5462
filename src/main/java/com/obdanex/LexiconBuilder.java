package com.obdanex;

import comObdanexSchemaLmfRev16.ContextDocument;
import comObdanexSchemaLmfRev16.DefinitionDocument;
import comObdanexSchemaLmfRev16.EquivalentDocument;
import comObdanexSchemaLmfRev16.FeatDocument;
import comObdanexSchemaLmfRev16.FormRepresentationDocument;
import comObdanexSchemaLmfRev16.GlobalInformationDocument;
import comObdanexSchemaLmfRev16.LemmaDocument;
import comObdanexSchemaLmfRev16.LexicalEntryDocument;
import comObdanexSchemaLmfRev16.LexicalResourceDocument;
import comObdanexSchemaLmfRev16.LexiconDocument;
import comObdanexSchemaLmfRev16.SenseDocument;
import comObdanexSchemaLmfRev16.SenseExampleDocument;
import comObdanexSchemaLmfRev16.StatementDocument;
import comObdanexSchemaLmfRev16.SubjectFieldDocument;
import comObdanexSchemaLmfRev16.TextRepresentationDocument;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;

/**
 * LexiconBuilder is a class that extends the basic functionality of the
 * LexicalResource document object model. LexiconBuilder mainly provides methods
 * to build nodes of the Document object model.
 * 
 */
public final class LexiconBuilder
{
	// These are global objects used throughout the class
	private XmlOptions xmlOptions = null;
	/**
	 * Null until createLexicalDocument, createLexicalResource or a loadDocument call sets it.
	 * Every method that reads it throws NullPointerException before then. No method here is
	 * synchronized, so one builder must not be shared between threads that modify it.
	 */
	private LexicalResourceDocument.LexicalResource lexicalResource = null;

	/**
	 * Constructor for the LexiconBuilder class. A simple XmlOptions object is
	 * created so all Loading and Saving of XML files can be performed. The
	 * constructor should be called before anything else.
	 */
	public LexiconBuilder()
	{
		// Create the Namespace Map
		HashMap<String, String> suggestedPrefixes = new HashMap<String, String>();
		suggestedPrefixes.put("urn:com:obdanex:schema:lmf:rev16", "tdg");
		suggestedPrefixes.put("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		suggestedPrefixes.put("urn:com:obdanex:schema:lmf:rev16 lmf_rev16.xsd", "SchemaLocation");

		// Create the Documents options
		xmlOptions = new XmlOptions();
		// Prefixes are only suggestions and are applied when saving. Keys are namespace URIs and
		// values are prefixes, so the generated classes' namespace is written with the tdg prefix
		// where possible.
		xmlOptions.setSaveSuggestedPrefixes(suggestedPrefixes);
		xmlOptions.setCharacterEncoding("UTF-8");
		xmlOptions.setSavePrettyPrint();
		xmlOptions.setSaveNamespacesFirst();
		// This applies only to parsing. Whitespace-only text between loaded elements is dropped,
		// so a loaded document is re-indented by the pretty printer when saved.
		xmlOptions.setLoadStripWhitespace();
		xmlOptions.setBaseURI(URI.create("www.lmf-builder.example"));
		xmlOptions.setDocumentSourceName("www.lmf-builder.example");
		// Namespace declarations are moved as high as possible in the saved tree. Combined with
		// setSaveNamespacesFirst, they appear first on the root's attribute list.
		xmlOptions.setSaveAggressiveNamespaces();
		xmlOptions.setSaveOuter();
	}

	/*****************************************************************************************************************************
	 * Document
	 ****************************************************************************************************************************/
	/**
	 * Loads an XML Document that contains a Lexical Resource.
	 * 
	 * @param inputXMLFile
	 *            File instance of the XML file
	 * @throws Exception
	 */
	public void loadDocument(File inputXMLFile) throws Exception
	{
		// The parse reads the whole file with the shared options, so whitespace-only text is
		// stripped on load. Any resource already held by this builder is replaced, and anything
		// not yet saved is lost.
		LexicalResourceDocument doc = LexicalResourceDocument.Factory.parse(inputXMLFile, xmlOptions);
		lexicalResource = doc.getLexicalResource();
	}

	/**
	 * Loads an XML Document that contains a Lexical Resource.
	 * 
	 * @param inputXMLFile
	 *            String instance containing the XML text
	 * @throws Exception
	 */
	public void loadDocument(String inputXMLFile) throws Exception
	{
		// This overload parses the string as XML content, not as a path. Passing a file name here
		// makes it try to parse the name itself as XML. Like the File overload, it replaces any
		// resource already held without the existence check that the create methods apply.
		LexicalResourceDocument doc = LexicalResourceDocument.Factory.parse(inputXMLFile, xmlOptions);
		lexicalResource = doc.getLexicalResource();
	}

	/**
	 * Saves an XML Document to a file containing a Lexical Resource.
	 * 
	 * @param outputXMLFile
	 *            File instance of the output file
	 * @throws Exception
	 */
	public void saveDocument(File outputXMLFile) throws Exception
	{
		// setSaveOuter makes the file hold the LexicalResource element itself as the root, not
		// only its children. The call throws NullPointerException if nothing was created or
		// loaded.
		lexicalResource.save(outputXMLFile, xmlOptions);
	}

	/**
	 * Saves an XML Document to a well formatted String. This is mainly to be
	 * used along side printing a Document.
	 * 
	 * @return String instance containing the XML text
	 * @throws Exception
	 */
	public String saveDocument() throws Exception
	{
		// Uses the same options as the file save, so the string has the same prefixes, layout and
		// outer element as the file.
		return lexicalResource.xmlText(xmlOptions);
	}

	/**
	 * Prints an XML Document to Standard Output Stream. This is mainly used for
	 * testing the object model.
	 */
	public void printDocument()
	{
		// toString does not take xmlOptions, so the printed text can differ from saveDocument
		// output in prefixes and layout. Use saveDocument() when the exact saved form matters.
		System.out.println(lexicalResource.toString());
	}

	/**
	 * Returns the LexicalResource object.
	 */
	public LexicalResourceDocument.LexicalResource getLexicalResource()
	{
		// Returns the live tree, not a copy. Changes made through it appear in later saves. The
		// result is null before a create or load.
		return lexicalResource;
	}

	/*****************************************************************************************************************************
	 * Main Objects
	 ****************************************************************************************************************************/
	/**
	 * Creates a new LexicalResource and LexicalResource > GlobalInformation.
	 * 
	 * @param globalInformationAttribute
	 *            String instance representing the initial attribute for the
	 *            GlobalInformation.
	 * @param globalInformationValue
	 *            String instance representing the initial value for the
	 *            GlobalInformation.
	 * @throws Exception
	 */
	public void createLexicalDocument(String globalInformationAttribute, String globalInformationValue) throws Exception
	{
		// This guard stops a second create from silently dropping the current tree. Only the
		// create methods check it; loadDocument overwrites the field without checking.
		if (lexicalResource != null)
		{
			throw new Exception("The LexicalResource already exists");
		}
		else
		{
			LexicalResourceDocument doc = LexicalResourceDocument.Factory.newInstance();
			lexicalResource = doc.addNewLexicalResource();
			GlobalInformationDocument.GlobalInformation globalInformation = lexicalResource.addNewGlobalInformation();

			FeatDocument.Feat feature = globalInformation.addNewFeat();
			feature.setAtt(globalInformationAttribute);
			feature.setVal(globalInformationValue);
		}
	}

	/**
	 * Creates a new LexicalResource and LexicalResource > GlobalInformation and
	 * adds each Properties object in the List as a Feature of the
	 * GlobalInformation.
	 * 
	 * @param globalFeature
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new
	 *            GlobalInformation.
	 * @throws Exception
	 */
	public void createLexicalResource(List<Properties> globalFeature) throws Exception
	{
		// If the Document already exists throw an Exception
		if (lexicalResource != null)
		{
			throw new Exception("The LexicalResource already exists");
		}
		else
		{
			LexicalResourceDocument doc = LexicalResourceDocument.Factory.newInstance();
			lexicalResource = doc.addNewLexicalResource();
			GlobalInformationDocument.GlobalInformation globalInformation = lexicalResource.addNewGlobalInformation();
			// The LexicalResource is already assigned above this loop. If globalFeature is null,
			// or a property getter throws, the field stays set with a partly filled
			// GlobalInformation, and a second call to either create method then fails with
			// "already exists". An empty list gives a GlobalInformation with no Feat.
			for (Properties property : globalFeature)
			{
				FeatDocument.Feat feature = globalInformation.addNewFeat();
				feature.setAtt(property.getPropertyAttribute());
				feature.setVal(property.getPropertyValue());
			}
		}
	}

	/**
	 * Adds a feature to the LexicalResource element.
	 * 
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the feature.
	 * @throws Exception
	 */
	public void addLexicalFeature(String featureName, String featureValue) throws Exception
	{
		// This Feat goes directly under LexicalResource, not under GlobalInformation. Repeated
		// names are not checked, so calling twice with the same name adds two Feat elements.
		FeatDocument.Feat newFeature = lexicalResource.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);
	}

	/*****************************************************************************************************************************
	 * LexicalResources > Lexicon
	 ****************************************************************************************************************************/
	/**
	 * Creates a new Lexicon with no feature.
	 * 
	 * @return lexicon Returns an instance of the Lexicon entry object.
	 * @throws Exception
	 */
	public LexiconDocument.Lexicon addLexiconEntry() throws Exception
	{
		// Each call appends another Lexicon, and the returned element is live in the tree. The
		// call throws NullPointerException before a create or load.
		return lexicalResource.addNewLexicon();
	}

	/**
	 * Creates a new Lexicon based on a valid ISO 639-3 reference including the
	 * language attribute and value.
	 * 
	 * @param lexiconISO3Lang
	 *            String instance representing the attribute part of the feature.
	 * @param lexiconISO3Value
	 *            String instance representing the value part of the feature.
	 * @return lexicon
	 * @throws Exception
	 */
	public LexiconDocument.Lexicon addLexiconEntry(String lexiconISO3Lang, String lexiconISO3Value) throws Exception
	{
		// The strings are stored as given. Nothing checks that the value is an ISO 639-3 code or
		// that the attribute names a language.
		LexiconDocument.Lexicon lexicon = lexicalResource.addNewLexicon();
		FeatDocument.Feat feature = lexicon.addNewFeat();
		feature.setAtt(lexiconISO3Lang);
		feature.setVal(lexiconISO3Value);
		return lexicon;
	}

	/**
	 * Creates a new Lexicon and adds each Properties object in the List as a
	 * Feature of the Lexicon.
	 * 
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new Lexicon.
	 * @return lexicon Returns an instance of the Lexicon entry object.
	 * @throws Exception
	 */
	public LexiconDocument.Lexicon addLexiconEntry(List<Properties> properties) throws Exception
	{
		LexiconDocument.Lexicon lexicon = lexicalResource.addNewLexicon();
		// The Lexicon is appended before the loop. A null list or a throwing property getter
		// leaves it in the tree with only the features added so far. An empty list gives the same
		// result as the no-argument overload.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = lexicon.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return lexicon;
	}

	/*****************************************************************************************************************************
	 * LexicalResources > Lexicon > LexicalEntry
	 ****************************************************************************************************************************/
	/**
	 * Adds an empty LexicalEntry object to the Lexicon LexicalEntry Array.
	 * 
	 * @param lexicon
	 *            LexiconDocument.Lexicon instance representing the LexicalEntry
	 *            parent.
	 * @return lexicalEntry LexicalEntryDocument.LexicalEntry instance
	 * @throws Exception
	 */
	public LexicalEntryDocument.LexicalEntry addLexicalEntry(LexiconDocument.Lexicon lexicon) throws Exception
	{
		// Each call appends a new LexicalEntry at the end of the Lexicon. Nothing prevents empty
		// or duplicate entries.
		return lexicon.addNewLexicalEntry();
	}

	/**
	 * Adds a new LexicalEntry object with an initial Feature to the Lexicon
	 * LexicalEntry Array. The Feature is added as an attribute, value pair.
	 * 
	 * @param lexicon
	 *            LexiconDocument.Lexicon instance representing the LexicalEntry
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the feature.
	 * @return lexicalEntry LexicalEntryDocument.LexicalEntry instance
	 * @throws Exception
	 */
	public LexicalEntryDocument.LexicalEntry addLexicalEntry(LexiconDocument.Lexicon lexicon, String featureName, String featureValue) throws Exception
	{
		// The entry is appended before its feature is set, so it is in the Lexicon even if setting
		// the feature fails.
		LexicalEntryDocument.LexicalEntry lexicalEntry = lexicon.addNewLexicalEntry();
		FeatDocument.Feat feature = lexicalEntry.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);
		return lexicalEntry;
	}

	/**
	 * Adds a new LexicalEntry to the Lexicon LexicalEntry Array and adds each
	 * Properties object in the List as a Feature of the new LexicalEntry.
	 * 
	 * @param lexicon
	 *            LexiconDocument.Lexicon instance representing the LexicalEntry
	 *            parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new LexicalEntry.
	 * @return lexicon the LexiconDocument.Lexicon parent instance
	 * @throws Exception
	 */
	public LexiconDocument.Lexicon addLexicalEntry(LexiconDocument.Lexicon lexicon, List<Properties> properties) throws Exception
	{
		LexicalEntryDocument.LexicalEntry lexicalEntry = lexicon.addNewLexicalEntry();
		// The LexicalEntry is appended before the loop. A null list leaves an entry with no
		// features in the Lexicon and then throws NullPointerException.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = lexicalEntry.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		// Unlike the other two overloads, this one returns the parent Lexicon, not the new
		// LexicalEntry. Because addNew appends, the entry built here is the last element of
		// lexicon.getLexicalEntryArray() right after the call.
		return lexicon;
	}

	/**
	 * Adds a Feature to the LexicalEntry object in the Lexicon LexicalEntry
	 * Array. All the new Feature needs to be added as an attribute, value pair.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntryDocument.LexicalEntry instance representing the
	 *            Feature parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the feature.
	 * @throws Exception
	 */
	public void addLexicalFeature(LexicalEntryDocument.LexicalEntry lexicalEntry, String featureName, String featureValue) throws Exception
	{
		// Feature names are not checked for duplicates. The same attribute can appear several
		// times on one entry.
		FeatDocument.Feat newFeature = lexicalEntry.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);
	}

	/**
	 * Add a new Lemma object to the LexicalEntry.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntryDocument.LexicalEntry instance representing the
	 *            LexicalEntry parent.
	 * @return lemma LemmaDocument.Lemma instance.
	 * @throws Exception
	 */
	public LemmaDocument.Lemma addLemma(LexicalEntryDocument.LexicalEntry lexicalEntry) throws Exception
	{
		// Only one Lemma is allowed
		if (lexicalEntry.getLemma() != null)
		{
			// Lemma is a single child of LexicalEntry, and getLemma returns null until one exists.
			// The check runs before addNewLemma, so a rejected call leaves the entry unchanged
			// instead of adding a second Lemma.
			throw new Exception("Only One Lemma is allowed per LexicalEntry");
		}
		else
		{
			return lexicalEntry.addNewLemma();
		}
	}

	/**
	 * Add a new Lemma object to the LexicalEntry along with a new Feature
	 * object.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntryDocument.LexicalEntry instance representing the
	 *            LexicalEntry parent.
	 * @return lemma LemmaDocument.Lemma instance.
	 * @throws Exception
	 */
	public LemmaDocument.Lemma addLemma(LexicalEntryDocument.LexicalEntry lexicalEntry, String featureName, String featureValue) throws Exception
	{
		// Only one Lemma is allowed
		if (lexicalEntry.getLemma() != null)
		{
			// Same single-Lemma rule as the other overloads. Nothing is added when it throws.
			throw new Exception("Only One Lemma is allowed per LexicalEntry");
		}
		else
		{
			LemmaDocument.Lemma lemma = lexicalEntry.addNewLemma();
			FeatDocument.Feat feature = lemma.addNewFeat();
			feature.setAtt(featureName);
			feature.setVal(featureValue);

			return lemma;
		}
	}

	/**
	 * Adds a new Lemma object to LexicalEntry and adds each Properties object
	 * in the List as a Feature of the new Lemma. Only one Lemma is allowed per
	 * LexicalEntry.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntryDocument.LexicalEntry instance representing the
	 *            LexicalEntry parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new Lemma.
	 * @return lemma LemmaDocument.Lemma instance.
	 * @throws Exception
	 */
	public LemmaDocument.Lemma addLemma(LexicalEntryDocument.LexicalEntry lexicalEntry, List<Properties> properties) throws Exception
	{
		// Only one Lemma is allowed
		if (lexicalEntry.getLemma() != null)
		{
			// Same single-Lemma rule. The check comes before any Feat is built, so a rejected call
			// adds nothing.
			throw new Exception("Only One Lemma is allowed per LexicalEntry");
		}
		else
		{
			LemmaDocument.Lemma lemma = lexicalEntry.addNewLemma();
			// The Lemma is already attached before the loop. A null list throws after that, and a
			// later addLemma call on the same entry is then rejected.
			for (Properties property : properties)
			{
				FeatDocument.Feat feature = lemma.addNewFeat();
				feature.setAtt(property.getPropertyAttribute());
				feature.setVal(property.getPropertyValue());
			}
			return lemma;
		}
	}

	/**
	 * Add a new empty FormRepresentation array element. Note that there can be
	 * as many FormRepresentations as possible in each Lemma object.
	 * 
	 * @param lemma
	 *            Lemma instance representing the FormRepresentation parent.
	 * @return FormRepresentationDocument.FormRepresentation formRepresentation
	 * @throws Exception
	 */
	public FormRepresentationDocument.FormRepresentation addFormRepresentation(LemmaDocument.Lemma lemma) throws Exception
	{
		// Each call appends another FormRepresentation. No limit is applied per Lemma.
		return lemma.addNewFormRepresentation();
	}

	/**
	 * Add a new Sense object to the LexicalEntry. The method also adds an
	 * implied Sense Number feature.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntry instance representing the Sense parent.
	 * @return SenseDocument.Sense sense
	 * @throws Exception
	 */
	public SenseDocument.Sense addSense(LexicalEntryDocument.LexicalEntry lexicalEntry) throws Exception
	{
		SenseDocument.Sense sense = lexicalEntry.addNewSense();
		// This Feat must be created before its value is computed only because the sense, not the
		// feature, is counted. Adding it before or after addNewFeat does not change the length.
		FeatDocument.Feat feature = sense.addNewFeat();

		// Add an implied Sense Number feature
		feature.setAtt("senseNumber");
		// The count is read after addNewSense, so it already includes the new Sense. The first
		// Sense of an entry gets "1", and an entry that held two Senses gives the new one "3".
		// Reading the length before the add would shift every number down by one.
		feature.setVal(Integer.toString(lexicalEntry.getSenseArray().length));

		return sense;
	}

	/*****************************************************************************************************************************
	 * LexicalResources > Lexicon > LexicalEntry > Lemma
	 ****************************************************************************************************************************/
	/**
	 * Add a new FormRepresentation object to the Lemma object along with an
	 * initial Feature. Note that there can be many instances of
	 * FormRepresentation per Lemma
	 * 
	 * @param lemma
	 *            LemmaDocument.Lemma instance representing the FormRepresentation parent.
	 * @return FormRepresentationDocument.FormRepresentation formRepresentation
	 * @throws Exception
	 */
	public FormRepresentationDocument.FormRepresentation addFormRepresentation(LemmaDocument.Lemma lemma, String featureName, String featureValue) throws Exception
	{
		FormRepresentationDocument.FormRepresentation formRepresentation = lemma.addNewFormRepresentation();
		FeatDocument.Feat feature = formRepresentation.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		return formRepresentation;
	}

	/**
	 * Add a new FormRepresentation object to the Lemma object and adds each
	 * Properties object in the List as a Feature of it. Note that there can be
	 * many instances of FormRepresentation per Lemma
	 * 
	 * @param lemma
	 *            LemmaDocument.Lemma instance representing the FormRepresentation parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new FormRepresentation.
	 * @return FormRepresentation formRepresentation
	 * @throws Exception
	 */
	public FormRepresentationDocument.FormRepresentation addFormRepresentation(LemmaDocument.Lemma lemma, List<Properties> properties) throws Exception
	{
		FormRepresentationDocument.FormRepresentation formRepresentation = lemma.addNewFormRepresentation();
		// The FormRepresentation is attached before the loop. A null list leaves it empty in the
		// Lemma and then throws NullPointerException.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = formRepresentation.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return formRepresentation;
	}

	/*****************************************************************************************************************************
	 * LexicalResources > Lexicon > LexicalEntry > Sense
	 ****************************************************************************************************************************/
	/**
	 * Add a new Sense object to the LexicalEntry along with an initial Feature
	 * object. The method also adds an implied Sense Number.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntry instance representing the Sense parent.
	 * @param featureName
	 *            String instance representing the initial feature's attribute
	 *            part.
	 * @param featureValue
	 *            String instance representing the initial feature's value part.
	 * @return SenseDocument.Sense sense
	 * @throws Exception
	 */
	public SenseDocument.Sense addSense(LexicalEntryDocument.LexicalEntry lexicalEntry, String featureName, String featureValue) throws Exception
	{
		SenseDocument.Sense sense = lexicalEntry.addNewSense();
		FeatDocument.Feat feature = sense.addNewFeat();

		// Add an implied Sense Number feature
		feature.setAtt("senseNumber");
		// As in the single-argument overload, the length is read after addNewSense, so the value
		// is the 1-based position of the new Sense. For example, the third Sense added to an entry
		// gets "3". The number is fixed at creation. Senses removed later are not renumbered, so
		// numbers can then repeat or skip.
		feature.setVal(Integer.toString(lexicalEntry.getSenseArray().length));

		// Add the parent feature object
		feature = sense.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		return sense;
	}

	/**
	 * Adds a new Sense object to LexicalEntry along with an implied Sense
	 * Number feature, and adds each Properties object in the List as a Feature
	 * of the new Sense.
	 * 
	 * @param lexicalEntry
	 *            LexicalEntryDocument.LexicalEntry instance representing the
	 *            LexicalEntry parent.
	 * @return SenseDocument.Sense sense
	 * @throws Exception
	 */
	public SenseDocument.Sense addSense(LexicalEntryDocument.LexicalEntry lexicalEntry, List<Properties> properties) throws Exception
	{
		SenseDocument.Sense sense = lexicalEntry.addNewSense();

		// Add an implied Sense Number feature
		FeatDocument.Feat senseNumberFeature = sense.addNewFeat();
		senseNumberFeature.setAtt("senseNumber");
		// The sense number is taken from the array length after the append, so it counts the new
		// Sense. This Feat is added before the loop, so senseNumber is always the first Feat of
		// the Sense and the caller's properties follow it in list order.
		senseNumberFeature.setVal(Integer.toString(lexicalEntry.getSenseArray().length));

		for (Properties property : properties)
		{
			FeatDocument.Feat feature = sense.addNewFeat();

			// Add the parent feature object
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return sense;

	}

	/**
	 * Add a new Feature object to the Sense parent. There can be many instances
	 * of Features for the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Feature parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 */
	public void addSenseFeature(SenseDocument.Sense sense, String featureName, String featureValue) throws Exception
	{
		// Adds after any existing Feat, including the senseNumber feature added when the Sense was
		// built.
		FeatDocument.Feat newFeature = sense.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);
	}

	/**
	 * Add a new Equivalent object to the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Equivalent
	 *            parent.
	 * @return EquivalentDocument.Equivalent equivalent
	 */
	public EquivalentDocument.Equivalent addSenseEquivalent(SenseDocument.Sense sense)
	{
		// Each call appends another Equivalent to the Sense.
		return sense.addNewEquivalent();
	}

	/**
	 * Add a new Equivalent object to the Sense parent along with an initial
	 * Feature object.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Equivalent
	 *            parent.
	 * @param featureName
	 *            String instance representing the initial feature's attribute
	 *            part.
	 * @param featureValue
	 *            String instance representing the initial feature's value part.
	 * @return EquivalentDocument.Equivalent equivalent
	 * @throws Exception
	 */
	public EquivalentDocument.Equivalent addSenseEquivalent(SenseDocument.Sense sense, String featureName, String featureValue) throws Exception
	{
		EquivalentDocument.Equivalent equivalent = sense.addNewEquivalent();
		FeatDocument.Feat feature = equivalent.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		return equivalent;
	}

	/**
	 * Adds a new Equivalent object to Sense and adds each Properties object in
	 * the List as a Feature of the new Equivalent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Equivalent parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new Equivalent.
	 * @return EquivalentDocument.Equivalent equivalent
	 * @throws Exception
	 */
	public EquivalentDocument.Equivalent addSenseEquivalent(SenseDocument.Sense sense, List<Properties> properties) throws Exception
	{
		EquivalentDocument.Equivalent equivalent = sense.addNewEquivalent();
		// The Equivalent is attached before the loop. A null or failing list leaves it under the
		// Sense with only the features added so far.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = equivalent.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return equivalent;
	}

	/**
	 * Add a new Feature object to the Equivalent object.
	 * 
	 * @param equivalent
	 *            EquivalentDocument.Equivalent instance representing the Feature
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 */
	public void addSenseEquivalentFeature(EquivalentDocument.Equivalent equivalent, String featureName, String featureValue) throws Exception
	{
		FeatDocument.Feat newFeature = equivalent.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);
	}

	/**
	 * Add a new Context object to the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Context parent.
	 * @return ContextDocument.Context context
	 * @throws Exception
	 */
	public ContextDocument.Context addSenseContext(SenseDocument.Sense sense) throws Exception
	{
		// Each call appends another Context to the Sense.
		return sense.addNewContext();
	}

	/**
	 * Add a new Context object to the Sense parent along with an initial
	 * Feature.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Context parent.
	 * @param featureName
	 *            String instance representing the initial feature's attribute
	 *            part.
	 * @param featureValue
	 *            String instance representing the initial feature's value part.
	 * @return ContextDocument.Context context
	 * @throws Exception
	 */
	public ContextDocument.Context addSenseContext(SenseDocument.Sense sense, String featureName, String featureValue) throws Exception
	{
		ContextDocument.Context context = sense.addNewContext();
		FeatDocument.Feat feature = context.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		return context;
	}

	/**
	 * Adds a new Context object to Sense and adds each Properties object in the
	 * List as a Feature of the new Context.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Context parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new Context.
	 * @return ContextDocument.Context context
	 * @throws Exception
	 */
	public ContextDocument.Context addSenseContext(SenseDocument.Sense sense, List<Properties> properties) throws Exception
	{
		ContextDocument.Context context = sense.addNewContext();
		// The Context is attached before the loop. A null or failing list leaves it under the
		// Sense partly filled.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = context.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return context;
	}

	/**
	 * Add a new Feature object to the Context object.
	 * 
	 * @param context
	 *            ContextDocument.Context instance representing the Feature parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 */
	public void addSenseContextFeature(ContextDocument.Context context, String featureName, String featureValue) throws Exception
	{
		FeatDocument.Feat newFeature = context.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);
	}

	/**
	 * Add a new SubjectField object to the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SubjectField
	 *            parent.
	 * @return SubjectFieldDocument.SubjectField subjectField
	 * @throws Exception
	 */
	public SubjectFieldDocument.SubjectField addSenseSubjectField(SenseDocument.Sense sense) throws Exception
	{
		// Each call appends another SubjectField to the Sense.
		return sense.addNewSubjectField();
	}

	/**
	 * Add a new SubjectField object to the Sense parent along with an initial
	 * Feature.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SubjectField
	 *            parent.
	 * @param featureName
	 *            String instance representing the initial feature's attribute
	 *            part.
	 * @param featureValue
	 *            String instance representing the initial feature's value part.
	 * @return SubjectFieldDocument.SubjectField subjectField
	 * @throws Exception
	 */
	public SubjectFieldDocument.SubjectField addSenseSubjectField(SenseDocument.Sense sense, String featureName, String featureValue) throws Exception
	{
		SubjectFieldDocument.SubjectField subjectField = sense.addNewSubjectField();
		FeatDocument.Feat feature = subjectField.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		return subjectField;
	}

	/**
	 * Adds a new SubjectField object to Sense and adds each Properties object
	 * in the List as a Feature of the new SubjectField.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SubjectField parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new SubjectField.
	 * @return SubjectFieldDocument.SubjectField subjectField
	 * @throws Exception
	 */
	public SubjectFieldDocument.SubjectField addSenseSubjectField(SenseDocument.Sense sense, List<Properties> properties) throws Exception
	{
		SubjectFieldDocument.SubjectField subjectField = sense.addNewSubjectField();
		// The SubjectField is attached before the loop. A null or failing list leaves it under the
		// Sense partly filled.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = subjectField.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return subjectField;
	}

	/**
	 * Add a new SenseExample object to the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SenseExample
	 *            parent.
	 * @param id
	 *            String representing the SenseExample compulsory attribute.
	 * @return SenseExampleDocument.SenseExample senseExample
	 * @throws Exception
	 */
	public SenseExampleDocument.SenseExample addSenseExample(SenseDocument.Sense sense, String id) throws Exception
	{
		//Add the element to the parent
		SenseExampleDocument.SenseExample senseExample = sense.addNewSenseExample();

		// Add id because it's a compulsory attribute
		senseExample.setId(id);
		// The id is stored as given. Nothing here checks that it is unique among SenseExamples.
		return senseExample;
	}

	/**
	 * Add a new SenseExample object to the Sense parent along with an initial
	 * Feature.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SenseExample
	 *            parent.
	 * @param id
	 *            String representing the SenseExample compulsory attribute.
	 * @param featureName
	 *            String representing the initial feature's attribute part.
	 * @param featureValue
	 *            String representing the initial feature's value part.
	 * @return SenseExampleDocument.SenseExample senseExample
	 * @throws Exception
	 */
	public SenseExampleDocument.SenseExample addSenseExample(SenseDocument.Sense sense, String id, String featureName, String featureValue) throws Exception
	{
		// Add the element to the parent
		SenseExampleDocument.SenseExample senseExample = sense.addNewSenseExample();

		// Add the parent feature object
		FeatDocument.Feat feature = senseExample.addNewFeat();
		// The id is set only after the feature. If a feature call throws, the SenseExample stays
		// in the Sense without its required id. Attribute order in the output does not depend on
		// call order.
		feature.setAtt(featureName);
		feature.setVal(featureValue);

		// Add id because it's a compulsory attribute
		senseExample.setId(id);

		return senseExample;
	}

	/**
	 * Adds a new SenseExample object to Sense and adds each Properties object
	 * in the List as a Feature of the new SenseExample.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the SenseExample
	 *            parent.
	 * @param id
	 *            String representing the SenseExample compulsory attribute.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the new SenseExample.
	 * @return SenseExampleDocument.SenseExample senseExample
	 * @throws Exception
	 */
	public SenseExampleDocument.SenseExample addSenseExample(SenseDocument.Sense sense, String id, List<Properties> properties) throws Exception
	{
		// Add the element to the parent
		SenseExampleDocument.SenseExample senseExample = sense.addNewSenseExample();

		// Add the parent feature object
		for (Properties property : properties)
		{
			// Features are added in list order before the id is set. A failure here leaves a
			// SenseExample without an id attached to the Sense. An empty list gives a SenseExample
			// carrying only its id.
			FeatDocument.Feat feature = senseExample.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}

		// Add id because it's a compulsory attribute
		senseExample.setId(id);

		return senseExample;
	}

	/**
	 * Add a new Definition object to the Sense parent.
	 * 
	 * @param sense
	 *            SenseDocument.Sense instance representing the Definition parent.
	 * @return DefinitionDocument.Definition definition
	 * @throws Exception
	 */
	public DefinitionDocument.Definition addSenseDefinition(SenseDocument.Sense sense) throws Exception
	{
		// Each call appends another Definition. Its features and children are added through the
		// Definition methods below.
		return sense.addNewDefinition();
	}

	/**
	 * Add a new Feature object to the Definition parent. There can be many
	 * instances of Features for the Definition parent.
	 * 
	 * @param definition
	 *            DefinitionDocument.Definition instance representing the Feature
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 */
	public void addDefinitionFeature(DefinitionDocument.Definition definition, String featureName, String featureValue) throws Exception
	{
		FeatDocument.Feat feature = definition.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);
	}
	
	/**
	 * Add a new Feature object to the Definition parent. There can be many
	 * instances of Features for the Definition parent.
	 * 
	 * @param definition
	 *            DefinitionDocument.Definition instance representing the Feature parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the Definition object.
     * @throws Exception
	 */
	public void addDefinitionFeature(DefinitionDocument.Definition definition, List<Properties> properties) throws Exception
	{
		// No new Definition is created. Features are appended to the given one in list order, so
		// an empty list changes nothing and a null list throws NullPointerException.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = definition.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
	}

	/**
	 * Add a new Statement object to the Definition parent.
	 * 
	 * @param definition
	 *            DefinitionDocument.Definition instance representing the Statement parent.
	 * @return StatementDocument.Statement statement
	 * @throws Exception
	 */
	public StatementDocument.Statement addDefinitionStatement(DefinitionDocument.Definition definition) throws Exception
	{
		// Each call appends another Statement to the Definition.
		return definition.addNewStatement();
	}

	/**
	 * Add a new TextRepresentation object to the Definition parent.
	 * 
	 * @param definition
	 *            DefinitionDocument.Definition instance representing the
	 *            TextRepresentation parent.
	 * @return TextRepresentationDocument.TextRepresentation textRepresentation
	 * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addDefinitionTextRepresentation(DefinitionDocument.Definition definition) throws Exception
	{
		// This TextRepresentation hangs directly under the Definition, separate from any
		// Statement's TextRepresentation.
		return definition.addNewTextRepresentation();
	}

	/**
	 * Add a new Feature object to the Statement parent. There can be many
	 * instances of Features for the Statement parent.
	 * 
	 * @param statement
	 *            StatementDocument.Statement instance representing the Feature
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 */
	public void addStatementFeature(StatementDocument.Statement statement, String featureName, String featureValue) throws Exception
	{
		FeatDocument.Feat feature = statement.addNewFeat();
		feature.setAtt(featureName);
		feature.setVal(featureValue);
	}

	/**
	 * Add a new Feature object to the Statement parent. There can be many
	 * instances of Features for the Statement parent.
	 * 
	 * @param statement
	 *            StatementDocument.Statement instance representing the Feature
	 *            parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the Statement object.
     * @throws Exception
	 */
	public void addStatementFeature(StatementDocument.Statement statement, List<Properties> properties) throws Exception
	{
		// Appends to the given Statement in list order. An empty list changes nothing.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = statement.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
	}

	/**
	 * Add a new TextRepresentation object to the Statement parent.
	 * 
	 * @param statement
	 *            StatementDocument.Statement instance representing the TextRepresentation
	 *            parent.
	 * @return TextRepresentationDocument.TextRepresentation textRepresentation
	 * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addStatementTextRepresentation(StatementDocument.Statement statement) throws Exception
	{
		// Each call appends another TextRepresentation to the Statement.
		return statement.addNewTextRepresentation();
	}

	/**
	 * Add a new TextRepresentation object to the SENSE > EQUIVALENT parent.
	 * 
	 * @param equivalent
	 *            EquivalentDocument.Equivalent instance representing the TextRepresentation
	 *            parent.
	 * @return TextRepresentationDocument.TextRepresentation textRepresentation
	 * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addEquivalentTextRepresentation(EquivalentDocument.Equivalent equivalent) throws Exception
	{
		// Each call appends another TextRepresentation to the Equivalent.
		return equivalent.addNewTextRepresentation();
	}
	
	/**
	 * Add a new TextRepresentation object with a new Feature object to the SENSE > EQUIVALENT parent.
	 * 
	 * @param equivalent
	 *            EquivalentDocument.Equivalent instance representing the TextRepresentation
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @throws Exception
	 * @return TextRepresentationDocument.TextRepresentation textRepresentation
	 */
	public TextRepresentationDocument.TextRepresentation addEquivalentTextRepresentation(EquivalentDocument.Equivalent equivalent, String featureName, String featureValue) throws Exception
	{
		TextRepresentationDocument.TextRepresentation textRepresentation = equivalent.addNewTextRepresentation();
		FeatDocument.Feat newFeature = textRepresentation.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);

		return textRepresentation;
	}

	/**
	 * Add a new TextRepresentation object to the SENSE > EQUIVALENT parent and adds each
	 * Properties object in the List as a Feature of it.
	 * 
	 * @param equivalent
	 *            EquivalentDocument.Equivalent instance representing the TextRepresentation parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the TextRepresentation object.
     * @return TextRepresentationDocument.TextRepresentation instance.
     * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addEquivalentTextRepresentation(EquivalentDocument.Equivalent equivalent, List<Properties> properties) throws Exception
	{
		TextRepresentationDocument.TextRepresentation textRepresentation = equivalent.addNewTextRepresentation();
		// The TextRepresentation is attached to the Equivalent before the loop. A null or failing
		// list leaves it partly filled.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = textRepresentation.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return textRepresentation;
	}
	
	/**
	 * Add a new TextRepresentation object to the SENSE > CONTEXT parent.
	 * 
	 * @param context
	 *            ContextDocument.Context instance representing the TextRepresentation
	 *            parent.
	 * @return TextRepresentationDocument.TextRepresentation textRepresentation
	 * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addContextTextRepresentation(ContextDocument.Context context) throws Exception
	{
		// Each call appends another TextRepresentation to the Context.
		return context.addNewTextRepresentation();
	}
	
	/**
	 * Add a new TextRepresentation object with a new Feature object to the SENSE > CONTEXT parent.
	 * 
	 * @param context
	 *            ContextDocument.Context instance representing the TextRepresentation
	 *            parent.
	 * @param featureName
	 *            String instance representing the attribute part of the feature.
	 * @param featureValue
	 *            String instance representing the value part of the attribute.
	 * @return TextRepresentation textRepresentation
	 * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addContextTextRepresentation(ContextDocument.Context context, String featureName, String featureValue) throws Exception
	{
		TextRepresentationDocument.TextRepresentation textRepresentation = context.addNewTextRepresentation();
		FeatDocument.Feat newFeature = textRepresentation.addNewFeat();
		newFeature.setAtt(featureName);
		newFeature.setVal(featureValue);

		return textRepresentation;
	}
	
	/**
	 * Add a new TextRepresentation object to the SENSE > CONTEXT parent and adds each
	 * Properties object in the List as a Feature of it.
	 * 
	 * @param context
	 *            ContextDocument.Context instance representing the TextRepresentation parent.
	 * @param properties
	 *            List<Properties> instance representing a list of Properties
	 *            objects to be added as Feature objects to the TextRepresentation object.
     * @return TextRepresentationDocument.TextRepresentation instance.
     * @throws Exception
	 */
	public TextRepresentationDocument.TextRepresentation addContextTextRepresentation(ContextDocument.Context context, List<Properties> properties) throws Exception
	{
		TextRepresentationDocument.TextRepresentation textRepresentation = context.addNewTextRepresentation();
		// The TextRepresentation is attached to the Context before the loop. A null or failing
		// list leaves it partly filled.
		for (Properties property : properties)
		{
			FeatDocument.Feat feature = textRepresentation.addNewFeat();
			feature.setAtt(property.getPropertyAttribute());
			feature.setVal(property.getPropertyValue());
		}
		return textRepresentation;
	}
	
	
	/**
     * Add a new Feature object to the TextRepresentation parent.
     * 
     * @param textRepresentation
     *            TextRepresentation instance representing the Feature parent.
     * @param featureName
     *            String instance representing the attribute part of the feature.
     * @param featureValue
     *            String instance representing the value part of the attribute.
     * @throws Exception
     */
    public void addTextRepresentationFeature(TextRepresentationDocument.TextRepresentation textRepresentation,String featureName, String featureValue) throws Exception
    {
        // Appends after any features already present. Duplicate names are kept.
        FeatDocument.Feat newFeature = textRepresentation.addNewFeat();
        newFeature.setAtt(featureName);
        newFeature.setVal(featureValue);
    }
    
    /**
     * Add a new Feature object to the FormRepresentation parent.
     * 
     * @param formRepresentation
     *            FormRepresentation instance representing the Feature parent.
     * @param featureName
     *            String instance representing the attribute part of the feature.
     * @param featureValue
     *            String instance representing the value part of the attribute.
     * @throws Exception
     */
    public void addFormRepresentationFeature(FormRepresentationDocument.FormRepresentation formRepresentation,String featureName, String featureValue) throws Exception
    {
        // Appends after any features already present. Duplicate names are kept.
        FeatDocument.Feat newFeature = formRepresentation.addNewFeat();
        newFeature.setAtt(featureName);
        newFeature.setVal(featureValue);
    }
    
    /**
     * Add a new Feature object to the SubjectField parent.
     * 
     * @param subjectField
     *            SubjectField instance representing the Feature parent.
     * @param featureName
     *            String instance representing the attribute part of the feature.
     * @param featureValue
     *            String instance representing the value part of the attribute.
     * @throws Exception
     */
    public void addSubjectFieldFeature(SubjectFieldDocument.SubjectField subjectField,String featureName, String featureValue) throws Exception
    {
        // Appends after any features already present. Duplicate names are kept.
        FeatDocument.Feat newFeature = subjectField.addNewFeat();
        newFeature.setAtt(featureName);
        newFeature.setVal(featureValue);
    }
}
