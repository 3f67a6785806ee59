// Stand-in for the ru.curs.celesta classes: marks the generated cursor classes.
package ru.curs.celesta.dbutils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CelestaGenerated {
}
