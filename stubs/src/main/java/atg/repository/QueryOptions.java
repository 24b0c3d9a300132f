/*
 * Stand-in for the platform's query options: the range and sorting of a
 * query's results.
 */
package atg.repository;

public class QueryOptions {

  int mStartIndex;
  int mEndIndex;
  int mBatchSize;
  SortDirectives mSortDirectives;
  String[] mPrecachedPropertyNames;

  public QueryOptions(int pStartIndex, int pEndIndex, SortDirectives pSortDirectives,
      String[] pPrecachedPropertyNames) {
    this(pStartIndex, pEndIndex, -1, pSortDirectives, pPrecachedPropertyNames);
  }

  public QueryOptions(int pStartIndex, int pEndIndex, int pBatchSize,
      SortDirectives pSortDirectives, String[] pPrecachedPropertyNames) {
    mStartIndex = pStartIndex;
    mEndIndex = pEndIndex;
    mBatchSize = pBatchSize;
    mSortDirectives = pSortDirectives;
    mPrecachedPropertyNames = pPrecachedPropertyNames;
  }

  /** Returns the index of the first result. */
  public int getStartIndex() {
    return mStartIndex;
  }

  /** Returns the index after the last result, or -1 for all. */
  public int getEndIndex() {
    return mEndIndex;
  }

  /** Returns the batch size the results are read in. */
  public int getBatchSize() {
    return mBatchSize;
  }

  /** Returns the sort directives, or null. */
  public SortDirectives getSortDirectives() {
    return mSortDirectives;
  }
}
