package com.telviren.si.bio_sdk.predicate;

/**
 * Every {@code Validator} interface implementation can be used with the
 * {@link com.telviren.si.bio_sdk.validation.ValidateWith} annotation.
 */
public interface Validator<T> {

    /**
     * Returns true when the subject passes the rule that the implementing class defines.
     */
    boolean validate(T subject);
}
