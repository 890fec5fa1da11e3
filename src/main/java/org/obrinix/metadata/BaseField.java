/*
 * Holds the attributes that form fields and table columns share once read from schema markup:
 * identity, type, default text, flags, size limits, a validator pattern and combo choices.
 * Accessors only store and return values, with no checks, and setItems keeps the given list itself
 * rather than a copy.
 */
package org.obrinix.metadata;

import java.util.List;

public abstract class BaseField {

	private String name;
	private String id;
	private String type;
	private String defaultValue;
	private boolean mandatory;
	private boolean combo;
	/**
	 * Unset ints stay 0, so 0 also means no length or precision was given.
	 */
	private int length;
	private int precision;
	/**
	 * Regular expression that a value must match in full with String.matches; null means no check.
	 */
	private String validator;
	private List<ComboItem> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isCombo() {
		return combo;
	}

	public void setCombo(boolean combo) {
		this.combo = combo;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getValidator() {
		return validator;
	}

	public void setValidator(String validator) {
		this.validator = validator;
	}

	public List<ComboItem> getItems() {
		return items;
	}

	public void setItems(List<ComboItem> items) {
		this.items = items;
	}

}
