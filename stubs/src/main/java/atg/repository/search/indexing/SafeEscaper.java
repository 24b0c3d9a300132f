/* Stand-in for the search platform's escaper of path components: it makes a component safe to
   join with '.' by escaping the separator and the escape character. */
package atg.repository.search.indexing;

/**
 * Escapes '.', '/' and '\' with a backslash.
 */
public class SafeEscaper {

  /**
   * Appends the escaped form of a string.
   * @param pBuffer the buffer to append to
   * @param pString the string, appended as nothing if null
   */
  public void appendSafeString(StringBuilder pBuffer, String pString) {
    if (pString == null)
      return;
    for (int i = 0; i < pString.length(); i++) {
      char c = pString.charAt(i);
      if (c == '.' || c == '/' || c == '\\')
        pBuffer.append('\\');
      pBuffer.append(c);
    }
  }
}
