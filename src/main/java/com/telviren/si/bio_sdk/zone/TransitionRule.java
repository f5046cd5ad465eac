/*
 * Empty serializable type with no state, so its instances compare by identity.
 */
package com.telviren.si.bio_sdk.zone;

import java.io.Serializable;

public final class TransitionRule implements Serializable {
}
