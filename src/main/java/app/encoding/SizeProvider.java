/*
 * Declares a single int size() method for implementers to supply.
 */
package app.encoding;

public interface SizeProvider   {

  int size();
}
