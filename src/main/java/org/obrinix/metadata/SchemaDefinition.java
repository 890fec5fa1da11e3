/*
 * Builds a SchemaDefinition from an XML string by turning each child of the root into a Field when
 * it is named "field" and into a Column otherwise, copying its attributes through the shared
 * BaseField setters. The static parseSchema fills the fields and columns lists, and the rest of
 * the class is plain accessors; parsing never sets the name.
 */
package org.obrinix.metadata;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SchemaDefinition {

	private String name;
	private List<Field> fields;
	private List<Column> columns;
	
	public List<Field> getFields() {
		return fields;
	}
	
	public void setFields(List<Field> fields) {
		this.fields = fields;
	}
	
	public List<Column> getColumns() {
		return columns;
	}
	
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}
	
	@SuppressWarnings("unchecked")
	public static SchemaDefinition parseSchema(String xml) throws DocumentException {
		// External entities and DTDs are not resolved
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wrapping SAXException lets callers handle the single DocumentException type that
			// read also throws.
			throw new DocumentException(e.getMessage(), e);
		}
		Document document = reader.read(new StringReader(xml));

		SchemaDefinition formDescription = null;
		
        if (document!= null){
        	
        	formDescription = new SchemaDefinition();
        	
	        Element root = document.getRootElement();
	 
	        Iterator<Element> fieldsXml = root.elementIterator();
	        List<Field> fields = null;
	        List<Column> columns = null;	
			   		
	        while(fieldsXml.hasNext()) {

	        	BaseField field = null;
	        	
				Element fieldElement = fieldsXml.next();
				// Any child not named "field", whatever its name, is read as a Column, and only
				// columns get the editable flag.
				if(fieldElement.getName().equals("field")) {
					field = new Field();
					if(fields==null) {
						fields = new ArrayList<Field>();
					}
				}
				else {
					field = new Column();
					((Column)field).setEditable(Boolean.parseBoolean(fieldElement.attributeValue("editable")));
					if(columns==null) {
						columns = new ArrayList<Column>();
					}
				}
				
				// Absent boolean attributes parse as false, and absent string attributes pass null
				// to the setters.
				field.setDefaultValue(fieldElement.attributeValue("defaultValue"));
				field.setCombo(Boolean.parseBoolean(fieldElement.attributeValue("combo")));
				field.setMandatory(Boolean.parseBoolean(fieldElement.attributeValue("mandatory")));
				field.setType(fieldElement.attributeValue("type"));
				// Map the validator name to its regular expression
				String validator = fieldElement.attributeValue("validator");
				// An absent or unrecognised validator name matches none of these branches and
				// leaves the validator unset. For example, "Number" accepts "1.234,5", and
				// "Telephone Number" accepts "+441234567890", which is a plus sign followed by
				// twelve digits.
				if("None".equals(validator)) field.setValidator(".*");
				if("Number".equals(validator)) field.setValidator("[\\d\\.\\,]*");
				if("Text".equals(validator)) field.setValidator("[a-zA-Z \\.\\,\\:\\;]*");
				if("Number & Text".equals(validator)) field.setValidator("\\w*");
				if("Telephone Number".equals(validator)) field.setValidator("\\+{0,1}\\d{10,14}");
				if("E-mail".equals(validator)) field.setValidator("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
				field.setName(fieldElement.attributeValue("name"));
				field.setId(fieldElement.attributeValue("id"));
				// Only present attributes are parsed, and a non-numeric length or precision throws
				// NumberFormatException out of parseSchema.
				if(fieldElement.attributeValue("length")!=null)	field.setLength(Integer.parseInt(fieldElement.attributeValue("length")));
				if(fieldElement.attributeValue("precision")!=null)	field.setPrecision(Integer.parseInt(fieldElement.attributeValue("precision")));
				
				if(field.isCombo()) {
					// Items come only from "item" children, so a combo without them gets a null
					// item list rather than an empty one.
					Iterator<Element> comboElements = fieldElement.elementIterator("item");
					List<ComboItem> items = null;
			   		if(comboElements.hasNext()) {
			   			items = new ArrayList<ComboItem>();
			   		}
					while(comboElements.hasNext()) {
						
						Element itemElement = comboElements.next();
						ComboItem item = new ComboItem();
						item.setLabel(itemElement.attributeValue("name"));
						item.setValue(itemElement.attributeValue("value"));
						items.add(item);
					}
					field.setItems(items);
				}	
						
				// The same name test as above picks the list, so the list it adds to was created
				// earlier in this loop.
				if(fieldElement.getName().equals("field")) {
					fields.add((Field)field);	
				}
				else {
					columns.add((Column)field);	
				}
		   		
	        }
	        
	        // A list stays null when the root has no child of that kind, so callers must handle
	        // null as well as empty.
	        formDescription.setFields(fields);
	        formDescription.setColumns(columns);
        
        }
        
        return formDescription;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
