package com.telviren.si.bio_sdk.reflection;

import java.lang.reflect.AccessibleObject;

/**
 * Builds the info of type T for a reflected member.
 */
public interface MemberFactory<T> {

    T create(AccessibleObject candidate);
}
