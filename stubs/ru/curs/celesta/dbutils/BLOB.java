// Stand-in for the ru.curs.celesta classes: the value of a BLOB column.
package ru.curs.celesta.dbutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Binary data, null until written. */
public final class BLOB implements Cloneable {
  private byte[] data;
  private ByteArrayOutputStream out;

  public BLOB() {
  }

  BLOB(byte[] data) {
    this.data = data;
  }

  /** The content, or null for SQL NULL. */
  byte[] bytes() {
    return out != null ? out.toByteArray() : data;
  }

  /** A stream whose bytes become the new content. */
  public OutputStream getOutStream() {
    out = new ByteArrayOutputStream();
    return out;
  }

  /** A stream over the content, or null while there is none. */
  public InputStream getInStream() {
    byte[] bytes = bytes();
    return bytes == null ? null : new ByteArrayInputStream(bytes);
  }

  public int size() {
    byte[] bytes = bytes();
    return bytes == null ? 0 : bytes.length;
  }

  @Override
  public BLOB clone() {
    byte[] bytes = bytes();
    return new BLOB(bytes == null ? null : bytes.clone());
  }
}
