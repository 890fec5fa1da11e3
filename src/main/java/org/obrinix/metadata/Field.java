/*
 * Form field: only the shared BaseField attributes, kept as its own type.
 */
package org.obrinix.metadata;

public class Field extends BaseField {

}
