/*
 * Declares an empty class whose instances hold no fields and no behaviour.
 */
package kr.org.talnelix.model;

public class SuccessModel {
}
