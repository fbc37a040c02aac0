/*
 * Declares no fields or methods, so each instance carries only its type.
 */
package sdrw.cich.hxdwchy.entity;

public final class UserEvent {
}
