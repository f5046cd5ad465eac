/*
 * Single-method function mapping an item of type F to a result of type T.
 */
package com.telviren.si.bio_sdk.utility;

public interface Transformer<F, T> {

    T apply(F item);
}
