// Stand-in for the platform's request host, for the start: it reads requests, one a line, and
// prints what each produces, as a page or the admin would.
package atg.nucleus;

import atg.droplet.DropletException;
import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;

/**
 * Runs request lines against the container. The forms are:
 * <pre>
 *   # a comment                  printed as it is
 *   PATH                         the component: its class and property values
 *   PATH.prop.sub                a property value (a chain of getters)
 *   PATH.prop=VALUE              sets a property
 *   PATH.method(ARG, ARG)        calls a public method; prints what it returns or throws
 *   $name = PATH.method(ARG)     the same, keeping the result as $name
 *   PATH name=value ...          renders the droplet at PATH with those parameters
 *   PATH.handleX name=value ...  submits the form handler at PATH
 *   admin PATH name=value ...    renders the admin page of the component at PATH
 * </pre>
 * An ARG is a literal (string, number, true/false, null; "quoted" when it holds spaces or
 * commas), a $name, or a component path with an optional property chain. One session lasts for
 * all the lines; each line is a new request.
 */
public class RequestRunner {

  Nucleus mNucleus;
  PrintStream mOut;
  HttpSession mSession = DynamoHttpServletRequest.createSession();
  Map<String, Object> mVariables = new HashMap<String, Object>();

  /** A literal argument: its text, converted to the type where it is used. */
  static class Literal {
    String mText;

    Literal(String pText) {
      mText = pText;
    }
  }

  public RequestRunner(Nucleus pNucleus, PrintStream pOut) {
    mNucleus = pNucleus;
    mOut = pOut;
  }

  /** Runs every line of the input. */
  public void run(BufferedReader pIn) throws IOException {
    String line;
    while ((line = pIn.readLine()) != null)
      handle(line);
    mOut.flush();
  }

  /** Runs one line as a new request in the session, and prints what it produces. */
  public void handle(String pLine) {
    String line = pLine.trim();
    if (line.length() == 0 || line.startsWith("#")) {
      mOut.println(line);
      return;
    }
    mOut.println("> " + line);
    DynamoHttpServletRequest request = new DynamoHttpServletRequest();
    request.setSession(mSession);
    request.setOutput(mOut);
    DynamoHttpServletResponse response = new DynamoHttpServletResponse(mOut);
    ServletUtil.setCurrentRequest(request);
    try {
      execute(line, request, response);
    }
    catch (Throwable exc) {
      mOut.println("threw " + describe(exc));
    }
    finally {
      ServletUtil.setCurrentRequest(null);
      mOut.flush();
    }
  }

  void execute(String pLine, DynamoHttpServletRequest pRequest,
               DynamoHttpServletResponse pResponse) throws Throwable {
    if (pLine.startsWith("$") && pLine.indexOf('=') > 0
        && pLine.substring(1, pLine.indexOf('=')).trim().matches("\\w+")) {
      String name = pLine.substring(1, pLine.indexOf('=')).trim();
      Object value = evaluate(pLine.substring(pLine.indexOf('=') + 1).trim(), pRequest);
      mVariables.put(name, value);
      mOut.println("$" + name + " = " + format(value));
      return;
    }
    List<String> tokens = tokenize(pLine);
    String head = tokens.get(0);
    int equals = head.indexOf('=');
    int paren = head.indexOf('(');
    if (equals > 0 && (paren < 0 || equals < paren)) {
      equals = pLine.indexOf('=');
      String target = pLine.substring(0, equals).trim();
      int dot = target.lastIndexOf('.');
      Object bean = evaluate(target.substring(0, dot), pRequest);
      String property = target.substring(dot + 1);
      setProperty(bean, property, value(pLine.substring(equals + 1).trim(), pRequest), pRequest);
      mOut.println(target + " = " + format(Nucleus.getProperty(bean, property)));
      return;
    }
    if (tokens.size() == 1) {
      Object value = evaluate(head, pRequest);
      if (head.startsWith("/") && head.indexOf('.') < 0 && head.indexOf('(') < 0)
        printComponent(value);
      else
        mOut.println(value == Void.TYPE ? "(void)" : format(value));
      return;
    }
    if (head.equals("admin")) {
      Object component = evaluate(tokens.get(1), pRequest);
      Servlet page = component instanceof GenericService
        ? ((GenericService) component).createAdminServlet() : null;
      if (page == null)
        throw new IllegalArgumentException("No admin page for " + tokens.get(1));
      render(page, tokens.get(1), tokens.subList(2, tokens.size()), pRequest, pResponse);
      return;
    }
    int dot = head.lastIndexOf('.');
    if (dot > head.lastIndexOf('/') && head.substring(dot + 1).startsWith("handle"))
      submit(evaluate(head.substring(0, dot), pRequest), head.substring(dot + 1),
             tokens.subList(1, tokens.size()), pRequest, pResponse);
    else
      render(evaluate(head, pRequest), head, tokens.subList(1, tokens.size()), pRequest, pResponse);
  }

  /** Renders a droplet, or an admin page, with the parameters of the line. */
  void render(Object pDroplet, String pPath, List<String> pParameters,
              DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws Throwable {
    for (String parameter : pParameters) {
      int equals = parameter.indexOf('=');
      if (equals < 0)
        throw new IllegalArgumentException("Not a name=value parameter: " + parameter);
      pRequest.setQueryParameter(parameter.substring(0, equals),
                                 parameterValue(parameter.substring(equals + 1), pRequest));
    }
    pRequest.setRequestURI(pPath);
    if (pDroplet instanceof HttpServlet) {
      // an admin page, which writes its page to the response
      ((HttpServlet) pDroplet).service(pRequest, pResponse);
      return;
    }
    Method service = pDroplet.getClass().getMethod("service", DynamoHttpServletRequest.class,
                                                   DynamoHttpServletResponse.class);
    invoke(service, pDroplet, new Object[] { pRequest, pResponse });
    if (pRequest.getRenderedCount() == 0)
      mOut.println("(nothing rendered)");
    if (pResponse.getRedirect() != null)
      mOut.println("redirect: " + pResponse.getRedirect());
  }

  /**
   * Submits a form handler: sets each parameter as a property (a value that cannot be
   * converted becomes a form exception), calls the handle method, prints its result, the form
   * exceptions and the redirect.
   */
  void submit(Object pHandler, String pMethod, List<String> pParameters,
              DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws Throwable {
    GenericFormHandler formHandler =
      pHandler instanceof GenericFormHandler ? (GenericFormHandler) pHandler : null;
    if (formHandler != null)
      formHandler.resetFormExceptions();
    for (String parameter : pParameters) {
      int equals = parameter.indexOf('=');
      if (equals < 0)
        throw new IllegalArgumentException("Not a name=value parameter: " + parameter);
      String name = parameter.substring(0, equals);
      Object value = value(parameter.substring(equals + 1), pRequest);
      pRequest.setQueryParameter(name, value instanceof Literal ? ((Literal) value).mText : value);
      int dot = name.lastIndexOf('.');
      try {
        Object bean = dot < 0 ? pHandler : chain(pHandler, name.substring(0, dot));
        setProperty(bean, name.substring(dot + 1), value, pRequest);
      }
      catch (Exception exc) {
        if (formHandler == null)
          throw exc;
        formHandler.addFormException(new DropletFormException(
          "Cannot set " + name + ": " + describe(exc), name));
      }
    }
    Method handle = null;
    for (Method method : pHandler.getClass().getMethods()) {
      if (method.getName().equals(pMethod) && method.getParameterTypes().length == 2)
        handle = method;
    }
    if (handle == null)
      throw new NoSuchMethodException(pMethod);
    Object result = invoke(handle, pHandler, new Object[] { pRequest, pResponse });
    mOut.println("result: " + format(result));
    if (formHandler != null) {
      for (DropletException exc : formHandler.getFormExceptions()) {
        String path = exc instanceof DropletFormException
          ? " (" + ((DropletFormException) exc).getPropertyPath() + ")" : "";
        String code = exc.getErrorCode() != null ? " [" + exc.getErrorCode() + "]" : "";
        mOut.println("form exception: " + exc.getMessage() + path + code);
      }
    }
    if (pResponse.getRedirect() != null)
      mOut.println("redirect: " + pResponse.getRedirect());
  }

  //-------------------------------------
  // Expressions

  /** Evaluates PATH, PATH.chain, $name.chain, a call EXPR.method(ARGS), or a literal. */
  Object evaluate(String pExpression, DynamoHttpServletRequest pRequest) throws Throwable {
    String expression = pExpression.trim();
    if (expression.endsWith(")") && expression.indexOf('(') > 0) {
      int paren = expression.indexOf('(');
      String callee = expression.substring(0, paren).trim();
      int dot = callee.lastIndexOf('.');
      Object target = evaluate(callee.substring(0, dot), pRequest);
      List<Object> args = new ArrayList<Object>();
      for (String arg : splitArguments(expression.substring(paren + 1, expression.length() - 1)))
        args.add(value(arg, pRequest));
      return call(target, callee.substring(dot + 1), args, pRequest);
    }
    Object value = value(expression, pRequest);
    return value instanceof Literal ? ((Literal) value).mText : value;
  }

  /** Returns the value of an argument: null, an object, or a Literal to convert. */
  Object value(String pText, DynamoHttpServletRequest pRequest) throws Throwable {
    String text = pText.trim();
    if (text.equals("null"))
      return null;
    if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\""))
      return new Literal(text.substring(1, text.length() - 1).replace("\\\"", "\""));
    if (text.startsWith("$")) {
      int dot = text.indexOf('.');
      String name = text.substring(1, dot < 0 ? text.length() : dot);
      if (!mVariables.containsKey(name))
        throw new IllegalArgumentException("No variable $" + name);
      Object base = mVariables.get(name);
      return dot < 0 ? base : chain(base, text.substring(dot + 1));
    }
    if (text.startsWith("/")) {
      int dot = text.indexOf('.', text.lastIndexOf('/'));
      String path = dot < 0 ? text : text.substring(0, dot);
      Object component = pRequest.resolveName(path);
      if (component == null)
        throw new IllegalArgumentException("No component " + path);
      return dot < 0 ? component : chain(component, text.substring(dot + 1));
    }
    return new Literal(text);
  }

  /** The value of a droplet parameter: objects for $names and components, else the text. */
  Object parameterValue(String pText, DynamoHttpServletRequest pRequest) throws Throwable {
    String text = pText.trim();
    if (text.startsWith("/") && pRequest.resolveName(text.split("\\.")[0]) == null)
      return text;
    Object value = value(text, pRequest);
    return value instanceof Literal ? ((Literal) value).mText : value;
  }

  /** Follows a chain of properties, a.b.c, from a bean. */
  static Object chain(Object pBean, String pChain) {
    Object value = pBean;
    for (String name : pChain.split("\\.")) {
      if (value == null)
        throw new NullPointerException("null before ." + name);
      value = property(value, name);
    }
    return value;
  }

  /** Returns a property: a map entry, a list or array element, a getter, or an item's value. */
  static Object property(Object pBean, String pName) {
    if (pBean instanceof Map)
      return ((Map) pBean).get(pName);
    if (pName.matches("\\d+")) {
      int index = Integer.parseInt(pName);
      if (pBean instanceof List)
        return ((List) pBean).get(index);
      if (pBean.getClass().isArray())
        return Array.get(pBean, index);
    }
    String suffix = Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
    for (Method method : pBean.getClass().getMethods()) {
      if (method.getParameterTypes().length == 0
          && (method.getName().equals("get" + suffix) || method.getName().equals("is" + suffix)))
        return invokeQuietly(method, pBean, new Object[0]);
    }
    try {
      Method method = pBean.getClass().getMethod("getPropertyValue", String.class);
      return invokeQuietly(method, pBean, new Object[] { pName });
    }
    catch (NoSuchMethodException exc) {
      throw new IllegalArgumentException("No property " + pName + " in " + pBean.getClass().getName());
    }
  }

  /** Sets a property from an argument value; a literal is converted to the setter's type. */
  void setProperty(Object pBean, String pName, Object pValue, DynamoHttpServletRequest pRequest)
    throws Exception {
    String base = pBean instanceof GenericService ? ((GenericService) pBean).getAbsoluteName() : "/";
    mNucleus.setProperty(pBean, pName, pValue instanceof Literal ? ((Literal) pValue).mText : pValue,
                         base, pRequest);
  }

  /**
   * Calls the public method of that name and argument count whose parameters take the
   * arguments; literals are converted to the parameter types. Returns Void.TYPE for a void method.
   */
  Object call(Object pTarget, String pName, List<Object> pArgs, DynamoHttpServletRequest pRequest)
    throws Throwable {
    Exception failure = null;
    // a literal goes to a String parameter before it is tried as a component path
    List<Method> methods = new ArrayList<Method>();
    for (Method method : pTarget.getClass().getMethods()) {
      if (method.getName().equals(pName) && method.getParameterTypes().length == pArgs.size())
        methods.add(literalsToStrings(method, pArgs) ? 0 : methods.size(), method);
    }
    for (Method method : methods) {
      Class[] types = method.getParameterTypes();
      Object[] args = new Object[types.length];
      try {
        for (int i = 0; i < types.length; i++) {
          Object arg = pArgs.get(i);
          if (arg instanceof Literal)
            args[i] = mNucleus.convert(((Literal) arg).mText, types[i],
                                       method.getGenericParameterTypes()[i], "/", pRequest);
          else if (arg == null ? types[i].isPrimitive() : !Nucleus.box(types[i]).isInstance(arg))
            throw new IllegalArgumentException("argument " + (i + 1) + " is not a "
                                               + types[i].getName());
          else
            args[i] = arg;
          if (args[i] == null && types[i].isPrimitive())
            throw new IllegalArgumentException("argument " + (i + 1) + " is empty");
        }
      }
      catch (Exception exc) {
        failure = exc;
        continue;
      }
      Object result = invoke(method, pTarget, args);
      return method.getReturnType() == Void.TYPE ? Void.TYPE : result;
    }
    if (failure != null)
      throw failure;
    throw new NoSuchMethodException(pTarget.getClass().getName() + "." + pName + " with "
                                    + pArgs.size() + " arguments");
  }

  /** Whether each literal argument goes to a String parameter of the method. */
  static boolean literalsToStrings(Method pMethod, List<Object> pArgs) {
    for (int i = 0; i < pArgs.size(); i++) {
      if (pArgs.get(i) instanceof Literal && pMethod.getParameterTypes()[i] != String.class)
        return false;
    }
    return true;
  }

  static Object invoke(Method pMethod, Object pTarget, Object[] pArgs) throws Throwable {
    try {
      if (!Modifier.isPublic(pMethod.getDeclaringClass().getModifiers()))
        pMethod = publicMethod(pMethod.getDeclaringClass(), pMethod);
      return pMethod.invoke(pTarget, pArgs);
    }
    catch (InvocationTargetException exc) {
      throw exc.getCause();
    }
  }

  /**
   * The same method as a public type declares it (a public superclass or interface), so that a
   * method of a private class, such as an unmodifiable list's, can be called.
   */
  static Method publicMethod(Class pClass, Method pMethod) {
    if (pClass == null)
      return pMethod;
    if (Modifier.isPublic(pClass.getModifiers())) {
      try {
        return pClass.getMethod(pMethod.getName(), pMethod.getParameterTypes());
      }
      catch (NoSuchMethodException exc) {
        // not here
      }
    }
    for (Class type : pClass.getInterfaces()) {
      Method method = publicMethod(type, pMethod);
      if (Modifier.isPublic(method.getDeclaringClass().getModifiers()))
        return method;
    }
    return publicMethod(pClass.getSuperclass(), pMethod);
  }

  static Object invokeQuietly(Method pMethod, Object pTarget, Object[] pArgs) {
    try {
      return invoke(pMethod, pTarget, pArgs);
    }
    catch (Throwable exc) {
      throw Nucleus.wrap(exc);
    }
  }

  //-------------------------------------
  // Printing

  /** Prints a component: its class and each property that a getter gives. */
  void printComponent(Object pComponent) {
    mOut.println("class " + pComponent.getClass().getName());
    if (pComponent instanceof Map) {
      for (Object entry : ((Map) pComponent).entrySet())
        mOut.println("  " + ((Map.Entry) entry).getKey() + " = "
                     + format(((Map.Entry) entry).getValue()));
      return;
    }
    Map<String, Method> getters = new TreeMap<String, Method>();
    for (Method method : pComponent.getClass().getMethods()) {
      String name = method.getName();
      if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
          || method.getReturnType() == Void.TYPE || name.equals("getClass"))
        continue;
      String property = name.startsWith("get") ? name.substring(3)
        : name.startsWith("is") ? name.substring(2) : "";
      if (property.length() > 0)
        getters.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), method);
    }
    for (Map.Entry<String, Method> entry : getters.entrySet()) {
      try {
        mOut.println("  " + entry.getKey() + " = "
                     + format(invoke(entry.getValue(), pComponent, new Object[0])));
      }
      catch (Throwable exc) {
        mOut.println("  " + entry.getKey() + " threw " + describe(exc));
      }
    }
  }

  /** Formats a value for printing: arrays, collections and maps element by element. */
  public static String format(Object pValue) {
    if (pValue == null)
      return "null";
    if (pValue.getClass().isArray()) {
      List<Object> elements = new ArrayList<Object>();
      for (int i = 0; i < Array.getLength(pValue); i++)
        elements.add(Array.get(pValue, i));
      return format(elements);
    }
    if (pValue instanceof Collection) {
      StringBuilder text = new StringBuilder("[");
      for (Iterator it = ((Collection) pValue).iterator(); it.hasNext(); ) {
        text.append(format(it.next()));
        if (it.hasNext())
          text.append(", ");
      }
      return text.append(']').toString();
    }
    if (pValue instanceof Map) {
      StringBuilder text = new StringBuilder("{");
      for (Iterator it = ((Map) pValue).entrySet().iterator(); it.hasNext(); ) {
        Map.Entry entry = (Map.Entry) it.next();
        text.append(format(entry.getKey())).append('=').append(format(entry.getValue()));
        if (it.hasNext())
          text.append(", ");
      }
      return text.append('}').toString();
    }
    return String.valueOf(pValue);
  }

  /** Describes an exception and its causes. */
  static String describe(Throwable pException) {
    StringBuilder text = new StringBuilder(pException.getClass().getName());
    if (pException.getMessage() != null)
      text.append(": ").append(pException.getMessage());
    Throwable cause = pException.getCause();
    if (cause != null && cause != pException)
      text.append(" (cause: ").append(describe(cause)).append(')');
    return text.toString();
  }

  //-------------------------------------
  // Splitting

  /** Splits a line at spaces that are outside quotes and parentheses. */
  static List<String> tokenize(String pLine) {
    return split(pLine, ' ');
  }

  /** Splits call arguments at commas that are outside quotes and parentheses. */
  static List<String> splitArguments(String pText) {
    List<String> args = new ArrayList<String>();
    if (pText.trim().length() == 0)
      return args;
    for (String arg : split(pText, ','))
      args.add(arg.trim());
    return args;
  }

  static List<String> split(String pText, char pSeparator) {
    List<String> parts = new ArrayList<String>();
    StringBuilder part = new StringBuilder();
    boolean quoted = false;
    int depth = 0;
    for (int i = 0; i < pText.length(); i++) {
      char c = pText.charAt(i);
      if (c == '"' && (i == 0 || pText.charAt(i - 1) != '\\'))
        quoted = !quoted;
      else if (!quoted && c == '(')
        depth++;
      else if (!quoted && c == ')')
        depth--;
      boolean separator = pSeparator == ' ' ? Character.isWhitespace(c) : c == pSeparator;
      if (separator && !quoted && depth == 0) {
        if (pSeparator != ' ' || part.length() > 0)
          parts.add(part.toString());
        part.setLength(0);
      }
      else {
        part.append(c);
      }
    }
    if (part.length() > 0 || pSeparator != ' ')
      parts.add(part.toString());
    return parts;
  }
}
