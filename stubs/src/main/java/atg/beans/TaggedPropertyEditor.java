// Stand-in for the platform class that the module runs in: a property editor that offers a fixed
// set of values, each shown under its own tag.
package atg.beans;

import java.beans.PropertyEditorSupport;

/**
 * Edits a string property that takes one of a fixed set of values, shown by tags.
 */
public class TaggedPropertyEditor extends PropertyEditorSupport {

  String[] mTags;
  String[] mValues;

  public TaggedPropertyEditor(String[] pTags, String[] pValues) {
    mTags = pTags;
    mValues = pValues;
  }

  /**
   * Returns the tags that are shown for the values.
   */
  public String[] getTags() {
    return mTags;
  }

  /**
   * Returns the tag of the current value, or the value itself when it has no tag.
   */
  public String getAsText() {
    Object value = getValue();
    for (int i = 0; i < mValues.length; i++) {
      if (mValues[i].equals(value))
        return mTags[i];
    }
    return value == null ? null : value.toString();
  }

  /**
   * Sets the value whose tag or value is the given text.
   */
  public void setAsText(String pText) {
    for (int i = 0; i < mTags.length; i++) {
      if (mTags[i].equals(pText) || mValues[i].equals(pText)) {
        setValue(mValues[i]);
        return;
      }
    }
    throw new IllegalArgumentException(pText);
  }
}
