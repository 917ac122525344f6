/*
 * Carries one LogicType, so subscribers tell events apart by its public, mutable type field.
 */
package com.zaltenex.newclass.message;

/**
 * An EventBus event telling screens that something happened elsewhere; post it on the main thread.
 */
public class LogicMessage {

    public LogicType type;

    public LogicMessage(LogicType type) {
        this.type = type;
    }
}
