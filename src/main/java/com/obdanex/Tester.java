/*
 * Builds a sample lexical resource through LexiconBuilder, saves it to a file, then reads that
 * same file back with a new builder and prints it. main runs the create step before the load step,
 * and both use the path in textDocument. Each step catches its own exceptions and prints them, so
 * the load step still runs after a failed create. Building goes parent first: each add call is
 * given an element returned by an earlier call, so an element exists before anything is nested in
 * it.
 */
package com.obdanex;

import comObdanexSchemaLmfRev16.ContextDocument;
import comObdanexSchemaLmfRev16.EquivalentDocument;
import comObdanexSchemaLmfRev16.FormRepresentationDocument;
import comObdanexSchemaLmfRev16.LemmaDocument;
import comObdanexSchemaLmfRev16.LexicalEntryDocument;
import comObdanexSchemaLmfRev16.LexiconDocument;
import comObdanexSchemaLmfRev16.SenseDocument;
import comObdanexSchemaLmfRev16.SubjectFieldDocument;
import comObdanexSchemaLmfRev16.TextRepresentationDocument;

import java.io.File;

public class Tester
{
    /**
     * Taken from the lmf.document system property, with a fixed default path when the property is
     * unset. createDocument writes this file and loadDocument reads it, so both steps act on the
     * same file.
     */
    private static final String textDocument = System.getProperty("lmf.document", "//Users//sampleuser/tmp/lmf_document.xml");

    public static void main( String[] args )
    {
    	System.out.println( "Create document" );
        // Must come before loadDocument, which reads the file this call saves. createDocument does
        // not rethrow its exceptions, so the load step runs even if saving failed.
        createDocument();
    	System.out.println( "Load document" );
        loadDocument();
    }


    /**
     * Test loading a document from disk and printing it to the screen
     */
    private static void loadDocument() {
		try {
			// A new builder, separate from the one in createDocument, so what gets printed comes
			// from the file on disk and not from the document built in memory.
			LexiconBuilder lexiconBuilder = new LexiconBuilder ();

	        lexiconBuilder.loadDocument(new File(textDocument));
	        // Prints the document that loadDocument just read into this builder, so it depends on
	        // that call succeeding first.
	        lexiconBuilder.printDocument();
		}
		catch (Exception exception) {
			// Errors from loading or printing are only reported. main still returns normally.
			exception.printStackTrace();
		}
	}


    /**
     * Test creating a document and saving it to disk
     */
	private static void createDocument() {
		// Every element added below belongs to the document held by this one builder, and
		// saveDocument writes that document.
		LexiconBuilder lexiconBuilder = new LexiconBuilder ();
		
		// The variables sense, equivalent, formRepresentation and textRep are reassigned as the
		// build goes on, so each call acts on the element created most recently. The Context and
		// SubjectField therefore attach to the third Sense. Moving those calls earlier would
		// attach them to a different Sense.
		try {
	    	// create the document skeleton
			//   <lmf:LexicalResource>
			//     <Feature att="languageCoding" val="ISO 639-3" />
			lexiconBuilder.createLexicalDocument("languageCoding", "ISO 639-3");

			//     <Feature att="subject" val="military" />
			lexiconBuilder.addLexicalFeature("subject", "military");

			//     <Lexicon>
			LexiconDocument.Lexicon lex = lexiconBuilder.addLexiconEntry("language", "ara");

			//       <LexicalEntry>
			LexicalEntryDocument.LexicalEntry lexEntry = lexiconBuilder.addLexicalEntry(lex, "language", "ara");

			//         <Feature att="partOfSpeech" val="noun" />
			lexiconBuilder.addLexicalFeature(lexEntry, "partOfSpeech", "noun");

			//         <Lemma>
			LemmaDocument.Lemma lemma = lexiconBuilder.addLemma(lexEntry);

			//           <FormRepresentation script="Arab">
			FormRepresentationDocument.FormRepresentation formRepresentation = lexiconBuilder.addFormRepresentation (lemma, "script", "Arab");

			//             <Feature att="orthographyName" val="arabicUnpointed" />
			lexiconBuilder.addFormRepresentationFeature(formRepresentation, "orthographyName", "arabicUnpointed");

			//             <Feature att="writtenForm" val="allah" />
			lexiconBuilder.addFormRepresentationFeature(formRepresentation, "writtenForm", "allah");

			//           <FormRepresentation script="Latn">
			formRepresentation = lexiconBuilder.addFormRepresentation (lemma, "script", "Latn");

			//             <Feature att="writtenForm" val="kitaab" />
			lexiconBuilder.addFormRepresentationFeature(formRepresentation, "writtenForm", "kitaab");

			//         <Sense>
			SenseDocument.Sense sense = lexiconBuilder.addSense(lexEntry);

			//           <Equivalent language="eng" >
			EquivalentDocument.Equivalent equivalent = lexiconBuilder.addSenseEquivalent(sense, "language", "eng");
			
			//             <Feature att="writtenForm" val="book" />
			lexiconBuilder.addSenseEquivalentFeature(equivalent, "writtenForm", "book");

			//         <Sense>
			sense = lexiconBuilder.addSense(lexEntry);

			//           <Equivalent language="fre" >
			equivalent = lexiconBuilder.addSenseEquivalent(sense, "language", "fre");
			
			//             <Feature att="writtenForm" val="livre" />
			lexiconBuilder.addSenseEquivalentFeature(equivalent, "writtenForm", "livre");

			//         <Sense>
			sense = lexiconBuilder.addSense(lexEntry);

			//           <Equivalent language="eng" >
			equivalent = lexiconBuilder.addSenseEquivalent(sense, "language", "eng");
			
			//             <Feature att="writtenForm" val="credentials" />
			lexiconBuilder.addSenseEquivalentFeature(equivalent, "writtenForm", "credentials");


			//           <Context>
			ContextDocument.Context context = lexiconBuilder.addSenseContext(sense);

			//             <TextRepresentation script="Arab">
			TextRepresentationDocument.TextRepresentation textRep = lexiconBuilder.addContextTextRepresentation(context, "script", "Arab");

			//               <Feature att="orthographyName" val="arabicUnpointed"/>
			lexiconBuilder.addTextRepresentationFeature(textRep, "orthographyName", "arabicUnpointed");

			//               <Feature att="writtenForm"
			//                   val="something in arabci" />
			lexiconBuilder.addTextRepresentationFeature(textRep, "writtenForm", "something in arabci");

			//             <TextRepresentation script="Latn">
			textRep = lexiconBuilder.addContextTextRepresentation(context, "script", "Latn");

			//               <Feature att="orthographyName" val="arabicPhonetic4"/>
			lexiconBuilder.addTextRepresentationFeature(textRep, "orthographyName", "arabicPhonetic4");
			
			//               <Feature att="writtenForm" val="kitaab al-i-iCtimaad"/>
			lexiconBuilder.addTextRepresentationFeature(textRep, "writtenForm", "kitaab al-i-iCtimaad");

			//           <SubjectField label="diplomacy">
			SubjectFieldDocument.SubjectField subject = lexiconBuilder.addSenseSubjectField(sense, "label", "diplomacy");

			//             <Feature att="label" val="politics"/>
			lexiconBuilder.addSubjectFieldFeature(subject, "label", "politics");
			 

			// save the document to disk
			lexiconBuilder.saveDocument (new File(textDocument));
		}
		catch (Exception exception) {
			// An exception from any add call stops the build there, so the saveDocument call at
			// the end is skipped for that run.
			exception.printStackTrace();
		}
	}
}
