// Stand-in for the ru.curs.celesta classes: the moments around a change at which triggers fire.
package ru.curs.celesta.event;

public enum TriggerType {
  PRE_INSERT, POST_INSERT, PRE_UPDATE, POST_UPDATE, PRE_DELETE, POST_DELETE
}
