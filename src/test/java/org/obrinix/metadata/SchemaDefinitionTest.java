/*
 * Pins down how SchemaDefinition.parseSchema maps form markup to fields and columns: attribute
 * copying, validator names to patterns, null for empty lists, and the errors bad input raises.
 */
package org.obrinix.metadata;

import static org.junit.jupiter.api.Assertions.*;

import org.dom4j.DocumentException;
import org.junit.jupiter.api.Test;

class SchemaDefinitionTest {

	/**
	 * Wraps the attributes in a one-field form and returns that field, so each case checks one
	 * attribute.
	 */
	private static BaseField parseOne(String attributes) throws DocumentException {
		return SchemaDefinition.parseSchema("<form><field " + attributes + "/></form>").getFields().get(0);
	}

	@Test
	void parsesFieldsAndColumns() throws DocumentException {
		// Both the column and the total element are expected in getColumns, in document order.
		SchemaDefinition schema = SchemaDefinition.parseSchema("<form>"
				+ "<field name='state' id='f1' type='string' defaultValue='A' mandatory='TRUE' combo='true' length='5' precision='2'>"
				+ "<item name='Active' value='A'/><item name='Closed' value='C'/></field>"
				+ "<column name='amount' editable='true'/><total name='sum' mandatory='yes'/></form>");
		Field f = schema.getFields().get(0);
		// Here mandatory='TRUE' is expected to read as true, so the flag ignores case.
		assertEquals("state f1 string A true true 5 2", f.getName() + " " + f.getId() + " " + f.getType() + " " + f.getDefaultValue()
				+ " " + f.isMandatory() + " " + f.isCombo() + " " + f.getLength() + " " + f.getPrecision());
		assertEquals("Closed=C", f.getItems().get(1).getLabel() + "=" + f.getItems().get(1).getValue());
		assertTrue(schema.getColumns().get(0).isEditable());
		Column total = schema.getColumns().get(1);
		assertEquals("sum", total.getName());
		// The total sets mandatory='yes', which is expected to read as false.
		assertFalse(total.isEditable() || total.isMandatory());
	}

	@Test
	void mapsValidatorNamesToPatterns() throws DocumentException {
		// Each row holds a validator name, a string its pattern must match whole, and one it must
		// reject or null; &amp; is the XML escape of an ampersand.
		String[][] cases = {
				{"None", "any thing", null},
				{"Number", "1.234,5", "12a"},
				{"Text", "Hello, world.", "abc1"},
				{"Number &amp; Text", "abc_12", "a b"},
				{"Telephone Number", "+4912345678901", "12345"},
				{"E-mail", "ann@example.org", "ann@example"}};
		for(String[] c : cases) {
			String pattern = parseOne("validator='" + c[0] + "'").getValidator();
			assertTrue(c[1].matches(pattern), c[0]);
			if(c[2]!=null) assertFalse(c[2].matches(pattern), c[0]);
		}
		// An unknown name and an absent attribute both give a null pattern.
		assertNull(parseOne("validator='Date'").getValidator());
		assertNull(parseOne("name='x'").getValidator());
	}

	@Test
	void leavesEmptyListsNull() throws DocumentException {
		assertNull(SchemaDefinition.parseSchema("<form><field/></form>").getColumns());
		assertNull(SchemaDefinition.parseSchema("<form><column/></form>").getFields());
		assertNull(parseOne("combo='true'").getItems());
	}

	@Test
	void rejectsMalformedInput() {
		assertThrows(DocumentException.class, () -> SchemaDefinition.parseSchema("<form><field></form>"));
		// A non-numeric length is expected to throw rather than fall back to 0.
		assertThrows(NumberFormatException.class, () -> parseOne("length='ten'"));
	}

	@Test
	void doesNotLoadExternalDtd() throws DocumentException {
		// The DTD file does not exist, so this passes only if the parser does not fetch it.
		assertNotNull(SchemaDefinition.parseSchema("<!DOCTYPE form SYSTEM \"missing.dtd\"><form/>"));
	}

}
