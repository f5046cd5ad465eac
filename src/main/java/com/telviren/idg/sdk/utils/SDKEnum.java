/*
 * Groups enums that pair each constant with a fixed int or string code, readable through the value
 * field or getValue(). Each constructor only stores the code. The value field is public and not
 * final, so any code can change a constant's code at runtime, and the change is seen everywhere
 * that constant is used.
 */
package com.telviren.idg.sdk.utils;

public class SDKEnum {
    /**
     * The codes start at 1, so each code is the ordinal plus one.
     */
    public enum VersionSDKEnum {
        STANDARD(1),
        ADVANCED(2);
        public int value;

        VersionSDKEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum CameraEnum {
        CAMERA1(1),
        CAMERA2(2);
        public int value;

        CameraEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum DocumentTypeEnum {
        IDENTITY_CARD(1),
        PASSPORT(2),
        MILITARY_CARD(3),
        DRIVER_LICENSE(4);
        public int value;

        DocumentTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }


    /**
     * Its order differs from DocumentTypeEnum, with DRIVER_LICENSE before MILITARY_CARD, and it
     * adds POLICE_CARD, so ordinals of the two enums do not line up; match them by name instead.
     */
    public enum DocumentIdTypeEnum {
        IDENTITY_CARD("CARD_ID"),
        PASSPORT("PASSPORT_ID"),
        DRIVER_LICENSE("DRIVER_LICENSE_ID"),
        MILITARY_CARD("MILITARY_ID"),
        POLICE_CARD("POLICE_ID");
        public String value;

        DocumentIdTypeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * The code is not the ordinal. For example, FRONT has ordinal 1 but value 0, and REAR has
     * ordinal 2 but value 2; INIT is the only negative code.
     */
    public enum UIFragmentEnum {
        INIT(-1),
        FRONT(0),
        REAR(2),
        PORTRAIT(4),
        RESULT(6);
        public int value;

        UIFragmentEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Here the codes equal the ordinals, FRONT 0 and BACK 1.
     */
    public enum CameraTypeEnum {
        FRONT(0),
        BACK(1);
        public int value;

        CameraTypeEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum LanguageEnum {
        VIETNAMESE("vi"),
        ENGLISH("en");
        public String value;

        LanguageEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Lookups must compare the string value, such as F8332, because the constant names differ from
     * the codes.
     */
    public enum MODELEnum {
        SONY_XPERIA_XZ("F8332"),
        SONY_XPERIA_XZ_F8331("F8331"),
        SONY_XPERIA_XZ_PREMIUM("G8142");
        public String value;

        MODELEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }


    /**
     * The codes are lowercase snake_case keys, distinct from the constant names.
     */
    public enum PostCodeEnum {
        ISSUE_PLACE("issue_place"),
        ORIGIN_LOCATION("origin_location"),
        RECENT_LOCATION("recent_location"),
        BIRTH_PLACE("birth_place");
        public String value;

        PostCodeEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }


    /**
     * The codes equal the ordinals, 0 and 1.
     */
    public enum TypeIdCardEnum {
        CMT(0),
        CCCD(1);

        public int value;

        TypeIdCardEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }
}
