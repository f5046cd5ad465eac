package com.telviren.si.bio_sdk.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.telviren.si.bio_sdk.predicate.Validator;

/**
 * Names the {@link Validator} implementation class for the annotated field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValidateWith {

    /**
     * This must name a Validator class, and RUNTIME retention lets reflection read it.
     */
    Class<? extends Validator> value();
}
