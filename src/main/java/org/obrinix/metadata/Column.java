/*
 * Table column: the shared field attributes plus an editable flag, false until set.
 */
package org.obrinix.metadata;

public class Column extends BaseField {

	private boolean editable;

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

}
