/*
 * Gives sequence results their own TestResult subtype without adding any fields.
 */
package model;

public class TestSequenceResult extends TestResult{
	private static final long serialVersionUID = 1L;
}
