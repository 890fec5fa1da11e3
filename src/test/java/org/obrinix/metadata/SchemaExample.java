/*
 * Reads the schema file named by the first argument as UTF-8, parses it, and prints each field and
 * then each column with its attributes and combo items.
 */
package org.obrinix.metadata;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class SchemaExample {

	public static void main(String[] args) throws Exception {
		SchemaDefinition schema = SchemaDefinition.parseSchema(new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8"));
		print(schema.getFields());
		print(schema.getColumns());
	}

	private static void print(List<? extends BaseField> list) {
		// parseSchema leaves a list, or a combo's items, null when it has no entries
		if(list==null) return;
		for(BaseField f : list) {
			// The simple class name, Field or Column, tells the two lists apart in the output.
			System.out.println(f.getClass().getSimpleName() + " " + f.getName() + ": id=" + f.getId() + " type=" + f.getType()
					+ " default=" + f.getDefaultValue() + " mandatory=" + f.isMandatory() + " combo=" + f.isCombo()
					+ " length=" + f.getLength() + " precision=" + f.getPrecision() + " validator=" + f.getValidator()
					+ (f instanceof Column ? " editable=" + ((Column)f).isEditable() : ""));
			if(f.getItems()!=null) {
				for(ComboItem item : f.getItems()) {
					System.out.println("  item " + item.getLabel() + " = " + item.getValue());
				}
			}
		}
	}

}
