/*
 * Stand-in for the platform's RQL statement: a query in text form, run over
 * a view with parameters ?0, ?1, ... The forms read are
 *
 *   ALL | ID IN { "a", "b" } | NOT q | q AND q | q OR q | ( q )
 *   p = v, p != v, p < v, p > v, p <= v, p >= v   (p a property path or COUNT(p))
 *   p INCLUDES v | p INCLUDES ANY v | p INCLUDES ALL v | p INCLUDES ITEM ( q )
 *   p IS NULL | p IS NOT NULL
 *   p STARTS WITH v | p ENDS WITH v | p CONTAINS v   [IGNORECASE]
 *
 * followed by an optional ORDER BY p [SORT] [ASC|DESC] [CASE IGNORECASE], ...
 * and an optional RANGE [start]+count. A value v is ?N, "text", a number,
 * TRUE, FALSE or { v, v }.
 */
package atg.repository.rql;

import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.SortDirective;
import atg.repository.SortDirectives;
import atg.repository.query.QueryBuilderImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RqlStatement {

  /** Parses a statement; throws on a syntax error. */
  public static RqlStatement parseRqlStatement(String pText) throws RepositoryException {
    return parseRqlStatement(pText, false);
  }

  /** Parses a statement; throws on a syntax error. The flag is not used here. */
  public static RqlStatement parseRqlStatement(String pText, boolean pUseCache) throws RepositoryException {
    RqlStatement statement = new RqlStatement(pText);
    statement.parse(new QueryBuilderImpl(), null);
    return statement;
  }

  /** Reads a statement from a component's configuration. */
  public static RqlStatement valueOf(String pText) throws RepositoryException {
    return parseRqlStatement(pText);
  }

  String mText;
  List<String> mTokens;
  int mPos;
  Object[] mParams;
  QueryBuilder mBuilder;
  SortDirectives mSortDirectives;
  int mStart;
  int mCount;

  RqlStatement(String pText) throws RepositoryException {
    mText = pText;
    mTokens = tokenize(pText);
  }

  /** Returns the statement's text. */
  public String getQueryString() {
    return mText;
  }

  /** Returns the items of the view that the statement finds with the parameters, or null. */
  public synchronized RepositoryItem[] executeQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    Query query = parse(pView.getQueryBuilder(), pParams);
    int end = mCount < 0 ? -1 : mStart + mCount;
    return pView.executeQuery(query, mStart, end, mSortDirectives);
  }

  /** Returns the statement's query (without its order and range) built with a builder. */
  public synchronized Query getQuery(QueryBuilder pBuilder, Object[] pParams) throws RepositoryException {
    return parse(pBuilder, pParams);
  }

  /** Returns the number of items of the view that the statement finds. */
  public synchronized int executeCountQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    return pView.executeCountQuery(parse(pView.getQueryBuilder(), pParams));
  }

  synchronized Query parse(QueryBuilder pBuilder, Object[] pParams) throws RepositoryException {
    mBuilder = pBuilder;
    mParams = pParams;
    mPos = 0;
    mSortDirectives = null;
    mStart = 0;
    mCount = -1;
    Query query = parseOr();
    if (peekWord("ORDER")) {
      next();
      expectWord("BY");
      mSortDirectives = new SortDirectives();
      do {
        String property = next();
        int direction = SortDirective.DIR_ASCENDING;
        boolean ignoreCase = false;
        if (peekWord("SORT")) {
          next();
        }
        if (peekWord("ASC")) {
          next();
        }
        else if (peekWord("DESC")) {
          next();
          direction = SortDirective.DIR_DESCENDING;
        }
        if (peekWord("CASE")) {
          next();
          expectWord("IGNORECASE");
          ignoreCase = true;
        }
        mSortDirectives.addDirective(new SortDirective(property, direction, ignoreCase));
      } while (accept(","));
    }
    if (peekWord("RANGE")) {
      next();
      if (!"+".equals(peek())) {
        mStart = Integer.parseInt(next());
      }
      expect("+");
      mCount = Integer.parseInt(next());
    }
    if (mPos < mTokens.size()) {
      throw error("Unexpected " + peek());
    }
    return query;
  }

  Query parseOr() throws RepositoryException {
    List<Query> parts = new ArrayList<Query>();
    parts.add(parseAnd());
    while (peekWord("OR")) {
      next();
      parts.add(parseAnd());
    }
    return parts.size() == 1 ? parts.get(0) : mBuilder.createOrQuery(parts.toArray(new Query[parts.size()]));
  }

  Query parseAnd() throws RepositoryException {
    List<Query> parts = new ArrayList<Query>();
    parts.add(parseNot());
    while (peekWord("AND")) {
      next();
      parts.add(parseNot());
    }
    return parts.size() == 1 ? parts.get(0) : mBuilder.createAndQuery(parts.toArray(new Query[parts.size()]));
  }

  Query parseNot() throws RepositoryException {
    if (peekWord("NOT")) {
      next();
      return mBuilder.createNotQuery(parseNot());
    }
    if (accept("(")) {
      Query query = parseOr();
      expect(")");
      return query;
    }
    if (peekWord("ALL")) {
      next();
      return mBuilder.createUnconstrainedQuery();
    }
    if (peekWord("ID") && mPos + 1 < mTokens.size() && "IN".equalsIgnoreCase(mTokens.get(mPos + 1))) {
      next();
      next();
      List values = listOf(parseValue());
      String[] ids = new String[values.size()];
      for (int i = 0; i < ids.length; i++) {
        Object value = values.get(i);
        ids[i] = value instanceof RepositoryItem ? ((RepositoryItem) value).getRepositoryId() : String.valueOf(value);
      }
      return mBuilder.createIdMatchingQuery(ids);
    }
    return parseComparison();
  }

  Query parseComparison() throws RepositoryException {
    QueryExpression left = parseProperty();
    String op = next();
    if (op == null) {
      throw error("Missing operator");
    }
    String word = op.toUpperCase();
    if (word.equals("INCLUDES")) {
      if (peekWord("ANY")) {
        next();
        return mBuilder.createIncludesAnyQuery(left, constant(listOf(parseValue())));
      }
      if (peekWord("ALL")) {
        next();
        return mBuilder.createIncludesAllQuery(left, constant(listOf(parseValue())));
      }
      if (peekWord("ITEM")) {
        next();
        expect("(");
        Query inner = parseOr();
        expect(")");
        return mBuilder.createIncludesItemQuery(left, inner);
      }
      return mBuilder.createIncludesQuery(left, constant(parseValue()));
    }
    if (word.equals("IS")) {
      boolean not = false;
      if (peekWord("NOT")) {
        next();
        not = true;
      }
      expectWord("NULL");
      Query query = mBuilder.createIsNullQuery(left);
      return not ? mBuilder.createNotQuery(query) : query;
    }
    if (word.equals("STARTS") || word.equals("ENDS") || word.equals("CONTAINS")) {
      if (!word.equals("CONTAINS")) {
        expectWord("WITH");
      }
      QueryExpression pattern = constant(parseValue());
      boolean ignoreCase = false;
      if (peekWord("IGNORECASE")) {
        next();
        ignoreCase = true;
      }
      int operation = word.equals("STARTS") ? QueryBuilder.STARTS_WITH
        : word.equals("ENDS") ? QueryBuilder.ENDS_WITH : QueryBuilder.CONTAINS;
      return mBuilder.createPatternMatchQuery(left, pattern, operation, ignoreCase);
    }
    // Unlike the platform's RQL, which also reads the full-text forms MATCHES and MATCHES ANY,
    // this stub has no case for them, so such a word falls through to this chain and is thrown as
    // an unknown operator.
    int operation;
    if (op.equals("=")) operation = QueryBuilder.EQUALS;
    else if (op.equals("!=") || op.equals("<>")) operation = QueryBuilder.NOT_EQUALS;
    else if (op.equals("<")) operation = QueryBuilder.LESS_THAN;
    else if (op.equals(">")) operation = QueryBuilder.GREATER_THAN;
    else if (op.equals("<=")) operation = QueryBuilder.LESS_THAN_OR_EQUALS;
    else if (op.equals(">=")) operation = QueryBuilder.GREATER_THAN_OR_EQUALS;
    else throw error("Unknown operator " + op);
    return mBuilder.createComparisonQuery(left, constant(parseValue()), operation);
  }

  QueryExpression parseProperty() throws RepositoryException {
    if (peekWord("COUNT")) {
      next();
      expect("(");
      QueryExpression inner = parseProperty();
      expect(")");
      return mBuilder.createCountQueryExpression(inner);
    }
    String name = next();
    if (name == null || !Character.isJavaIdentifierStart(name.charAt(0))) {
      throw error("Expected a property instead of " + name);
    }
    return mBuilder.createPropertyQueryExpression(name);
  }

  Object parseValue() throws RepositoryException {
    String token = next();
    if (token == null) {
      throw error("Missing value");
    }
    if (token.equals("{")) {
      List values = new ArrayList();
      if (!accept("}")) {
        do {
          values.add(parseValue());
        } while (accept(","));
        expect("}");
      }
      return values;
    }
    if (token.startsWith("?")) {
      int index = Integer.parseInt(token.substring(1));
      if (mParams == null) {
        return null;
      }
      if (index >= mParams.length) {
        throw error("No parameter " + token);
      }
      return mParams[index];
    }
    if (token.startsWith("\"")) {
      return token.substring(1, token.length() - 1);
    }
    if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE")) {
      return Boolean.valueOf(token);
    }
    try {
      return token.indexOf('.') >= 0 ? (Object) Double.valueOf(token) : (Object) Long.valueOf(token);
    }
    catch (NumberFormatException exc) {
      throw error("Bad value " + token);
    }
  }

  List listOf(Object pValue) {
    if (pValue instanceof List) {
      return (List) pValue;
    }
    if (pValue instanceof java.util.Collection) {
      return new ArrayList((java.util.Collection) pValue);
    }
    if (pValue instanceof Object[]) {
      return Arrays.asList((Object[]) pValue);
    }
    List list = new ArrayList();
    if (pValue != null) {
      list.add(pValue);
    }
    return list;
  }

  QueryExpression constant(Object pValue) throws RepositoryException {
    return mBuilder.createConstantQueryExpression(pValue);
  }

  //-------------------------------------
  // Tokens

  static List<String> tokenize(String pText) throws RepositoryException {
    List<String> tokens = new ArrayList<String>();
    int i = 0;
    int n = pText.length();
    while (i < n) {
      char c = pText.charAt(i);
      if (Character.isWhitespace(c)) {
        i++;
      }
      else if (c == '"') {
        int end = pText.indexOf('"', i + 1);
        if (end < 0) {
          throw new RepositoryException("Unclosed text in RQL: " + pText);
        }
        tokens.add(pText.substring(i, end + 1));
        i = end + 1;
      }
      else if ("<>!=".indexOf(c) >= 0) {
        int end = i + 1;
        if (end < n && "=>".indexOf(pText.charAt(end)) >= 0) {
          end++;
        }
        tokens.add(pText.substring(i, end));
        i = end;
      }
      else if ("(){},+".indexOf(c) >= 0) {
        tokens.add(String.valueOf(c));
        i++;
      }
      else {
        int end = i;
        while (end < n && (Character.isLetterOrDigit(pText.charAt(end)) || "._?-$".indexOf(pText.charAt(end)) >= 0)) {
          end++;
        }
        if (end == i) {
          throw new RepositoryException("Unexpected '" + c + "' in RQL: " + pText);
        }
        tokens.add(pText.substring(i, end));
        i = end;
      }
    }
    return tokens;
  }

  String peek() {
    return mPos < mTokens.size() ? mTokens.get(mPos) : null;
  }

  String next() {
    return mPos < mTokens.size() ? mTokens.get(mPos++) : null;
  }

  boolean peekWord(String pWord) {
    return pWord.equalsIgnoreCase(peek());
  }

  boolean accept(String pToken) {
    if (pToken.equals(peek())) {
      mPos++;
      return true;
    }
    return false;
  }

  void expect(String pToken) throws RepositoryException {
    if (!accept(pToken)) {
      throw error("Expected " + pToken);
    }
  }

  void expectWord(String pWord) throws RepositoryException {
    if (!peekWord(pWord)) {
      throw error("Expected " + pWord);
    }
    mPos++;
  }

  RepositoryException error(String pMessage) {
    return new RepositoryException(pMessage + " at token " + mPos + " of RQL: " + mText);
  }

  public String toString() {
    return mText;
  }
}
