/*
 * Names who acted, each with an integer code and a readable description. The three lookups scan
 * the constants in declaration order. They return UNDEFINED (code -1) instead of null when nothing
 * matches.
 */
package com.bralevo.inbox.common.types;

public enum ActorType  implements HasCode{

    ADMIN(0, "Administrator"),
    CLIENT_API(1, "Player"),
    UMS_MASS_MESSAGE(2, "Mass message"),

    UNDEFINED(-1, "Undefined")
    ;

    public final int code;
    public final String desc;

    ActorType(final int code, final String desc){
        this.code = code;
        this.desc = desc;
    }

    public static ActorType findByCode(final int value){
        for (ActorType actor : ActorType.values()){
            if (actor.getCode() == value) return actor;
        }

        return UNDEFINED;
    }

    /**
     * Matching ignores case, so "player" finds CLIENT_API. A null desc gives UNDEFINED because
     * equalsIgnoreCase(null) is false.
     */
    public static ActorType findByDesc(final String desc){
        for (ActorType actor : ActorType.values()){
            if (actor.getDesc().equalsIgnoreCase(desc)) return actor;
        }

        return UNDEFINED;
    }

    /**
     * Matching is case-sensitive, so "ADMIN" finds ADMIN but "admin" gives UNDEFINED.
     */
    public static ActorType findByName(final String name){
        for (ActorType actor : ActorType.values()){
            if (actor.name().equals(name)) return actor;
        }

        return UNDEFINED;
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
