/*
 * Checks that Tester writes a document LexiconBuilder can load, with the expected lemma forms,
 * numbered senses and subject labels. Checks that a builder refuses a second resource or a second
 * lemma on one entry. Checks that properties, sense numbers and sense examples survive a save and
 * reload. The feats helper turns each feature into an "att=val" string, so every check compares an
 * ordered list.
 */
package com.obdanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import comObdanexSchemaLmfRev16.FeatDocument;
import comObdanexSchemaLmfRev16.LexicalEntryDocument;
import comObdanexSchemaLmfRev16.SenseDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests the program's start and the rules that LexiconBuilder rests on.
 */
public class LexiconBuilderTest
{
	/**
	 * Writes the features as "att=val" strings, in document order.
	 */
	private static List<String> feats(FeatDocument.Feat[] features)
	{
		// Keeps document order, so the assertions also check the order in which the builder wrote
		// the features.
		List<String> result = new ArrayList<String>();
		for (FeatDocument.Feat feature : features)
		{
			result.add(feature.getAtt() + "=" + feature.getVal());
		}
		return result;
	}

	@Test
	public void testerSavesTheSampleThatLoadsBack() throws Exception
	{
		// createTempFile only reserves a unique name. The empty file is deleted at once, and
		// deleteOnExit removes whatever Tester writes there.
		File document = File.createTempFile("lmf_document", ".xml");
		document.delete();
		document.deleteOnExit();
		// Tester is run with no arguments and gets its output path from this system property; the
		// load below reads from the same path.
		System.setProperty("lmf.document", document.getPath());
		Tester.main(new String[0]);

		LexiconBuilder lexiconBuilder = new LexiconBuilder();
		lexiconBuilder.loadDocument(document);
		LexicalEntryDocument.LexicalEntry lexicalEntry = lexiconBuilder.getLexicalResource().getLexiconArray(0).getLexicalEntryArray(0);
		// Index 1 is the lemma's second form representation, the one written in Latin script.
		assertEquals(Arrays.asList("script=Latn", "writtenForm=kitaab"), feats(lexicalEntry.getLemma().getFormRepresentationArray(1).getFeatArray()));
		SenseDocument.Sense[] senses = lexicalEntry.getSenseArray();
		assertEquals(3, senses.length);
		for (int i = 0; i < senses.length; i++)
		{
			// Each sense's first feature is its senseNumber, counting from 1 in order: the three
			// senses carry 1, 2 and 3.
			assertEquals("senseNumber=" + (i + 1), feats(senses[i].getFeatArray()).get(0));
		}
		assertEquals(Arrays.asList("label=diplomacy", "label=politics"), feats(senses[2].getSubjectFieldArray(0).getFeatArray()));
	}

	@Test
	public void onlyOneResourceAndOneLemmaPerEntry() throws Exception
	{
		LexiconBuilder lexiconBuilder = new LexiconBuilder();
		// This creates the resource, so both create calls below must fail even though one passes
		// an empty property list.
		lexiconBuilder.createLexicalDocument("languageCoding", "ISO 639-3");
		LexicalEntryDocument.LexicalEntry lexicalEntry = lexiconBuilder.addLexicalEntry(lexiconBuilder.addLexiconEntry());
		lexiconBuilder.addLemma(lexicalEntry);
		try
		{
			lexiconBuilder.addLemma(lexicalEntry, "partOfSpeech", "noun");
			fail("a second Lemma was added");
		}
		catch (Exception expected)
		{
			assertEquals("Only One Lemma is allowed per LexicalEntry", expected.getMessage());
		}
		try
		{
			lexiconBuilder.createLexicalDocument("languageCoding", "ISO 639-3");
			fail("a second LexicalResource was created");
		}
		catch (Exception expected)
		{
			assertEquals("The LexicalResource already exists", expected.getMessage());
		}
		try
		{
			// Given an empty list, this still fails because a resource already exists.
			lexiconBuilder.createLexicalResource(new ArrayList<Properties>());
			fail("a second LexicalResource was created");
		}
		catch (Exception expected)
		{
			assertEquals("The LexicalResource already exists", expected.getMessage());
		}
	}

	@Test
	public void propertiesFormsAndTextRoundTrip() throws Exception
	{
		// Two properties, language=ara and script=Arab, are used for the resource, the lexicon and
		// the second sense alike.
		List<Properties> properties = new ArrayList<Properties>();
		for (String[] pair : new String[][] { { "language", "ara" }, { "script", "Arab" } })
		{
			Properties property = new Properties();
			property.setPropertyAttribute(pair[0]);
			property.setPropertyValue(pair[1]);
			properties.add(property);
		}
		LexiconBuilder lexiconBuilder = new LexiconBuilder();
		lexiconBuilder.createLexicalResource(properties);
		LexicalEntryDocument.LexicalEntry lexicalEntry = lexiconBuilder.addLexicalEntry(lexiconBuilder.addLexiconEntry(properties));
		lexiconBuilder.addSense(lexicalEntry);
		// This is the entry's second sense, so the reloaded sense is index 1 and gets
		// senseNumber=2 ahead of the two properties.
		lexiconBuilder.addSenseExample(lexiconBuilder.addSense(lexicalEntry, properties), "example1");

		LexiconBuilder loaded = new LexiconBuilder();
		// saveDocument's result is loaded into a fresh builder, so the checks read only what went
		// through saving.
		loaded.loadDocument(lexiconBuilder.saveDocument());
		assertEquals(Arrays.asList("language=ara", "script=Arab"), feats(loaded.getLexicalResource().getGlobalInformation().getFeatArray()));
		assertEquals(Arrays.asList("language=ara", "script=Arab"), feats(loaded.getLexicalResource().getLexiconArray(0).getFeatArray()));
		SenseDocument.Sense sense = loaded.getLexicalResource().getLexiconArray(0).getLexicalEntryArray(0).getSenseArray(1);
		assertEquals(Arrays.asList("senseNumber=2", "language=ara", "script=Arab"), feats(sense.getFeatArray()));
		assertEquals("example1", sense.getSenseExampleArray(0).getId());
	}
}
