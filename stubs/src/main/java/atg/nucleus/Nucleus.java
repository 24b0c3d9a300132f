// Stand-in for the platform class that the module runs in: the component container.
package atg.nucleus;

import atg.nucleus.annotation.Service;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import java.beans.PropertyEditorManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The container. It finds a component by its absolute path in the config path, a list of
 * folders: the component /a/b/C is configured by a/b/C.properties in each folder, a later folder
 * overriding an earlier one property by property ("name+=value" appends to the earlier value).
 * The file names the class ($class) and the scope ($scope: global, the default, session or
 * request); every other entry is a property set through the bean's setter, the text converted to
 * the setter's type. A global component is made once, configured, then started; session and
 * request components live in the session and the request that resolve them.
 */
public class Nucleus extends GenericService {

  static {
    PropertyEditorManager.registerEditor(Timestamp.class,
                                         PropertyEditors.SQLTimestampPropertyEditor.class);
  }

  static Nucleus sGlobalNucleus;

  File[] mConfigPath;
  final Map<String, Object> mGlobalComponents = new HashMap<String, Object>();
  final Map<String, Map<String, String>> mConfigs = new HashMap<String, Map<String, String>>();
  List<PostStartupAction> mPostStartupActions = new ArrayList<PostStartupAction>();

  /** Makes the container over these config folders; it becomes the global container. */
  public Nucleus(File[] pConfigPath) {
    mConfigPath = pConfigPath;
    setNucleus(this);
    setAbsoluteName("/");
    sGlobalNucleus = this;
  }

  /** Returns the container of this process. */
  public static Nucleus getGlobalNucleus() {
    return sGlobalNucleus;
  }

  /** Returns the config folders, earliest first. */
  public File[] getConfigPath() {
    return mConfigPath;
  }

  /**
   * Resolves the initial services, those that /Initial lists in its initialServices, then
   * performs the post-startup actions.
   */
  public void startUp() {
    Map<String, String> initial = getConfig("/Initial");
    String services = initial == null ? null : initial.get("initialServices");
    if (services != null) {
      for (String name : split(services)) {
        if (resolveName(absolutePath(name, "/Initial")) == null && isLoggingError())
          logError("Initial service not found: " + name);
      }
    }
    List<PostStartupAction> actions = mPostStartupActions;
    mPostStartupActions = null;
    for (PostStartupAction action : actions)
      action.performAction();
  }

  /** Adds an action to perform once start-up is over, or performs it now if it is over. */
  public void addPostStartupAction(PostStartupAction pAction) {
    if (mPostStartupActions == null)
      pAction.performAction();
    else
      mPostStartupActions.add(pAction);
  }

  //-------------------------------------
  // Resolving

  /** Resolves a component by absolute path, session and request ones in the current request. */
  public Object resolveName(String pName) {
    return resolveName(pName, ServletUtil.getCurrentRequest());
  }

  /**
   * Resolves a component by absolute path; a session or request component is found or made in
   * the given request, and is null without one.
   */
  public Object resolveName(String pName, DynamoHttpServletRequest pRequest) {
    return resolveName(pName, pRequest, true);
  }

  /**
   * Resolves a component by absolute path in a request; with pCreate false, only a component
   * that exists already is returned.
   */
  public Object resolveName(String pName, DynamoHttpServletRequest pRequest, boolean pCreate) {
    if (pName == null || pName.length() == 0)
      return null;
    String path = absolutePath(pName, "/");
    if (path.equals("/"))
      return this;
    synchronized (this) {
      Object component = mGlobalComponents.get(path);
      if (component != null)
        return component;
      Map<String, String> config = getConfig(path);
      if (config == null)
        return null;
      String scope = config.get("$scope");
      if (scope == null || scope.trim().equals("global")) {
        if (!pCreate)
          return null;
        component = instantiate(path, config);
        if (component != null) {
          mGlobalComponents.put(path, component);
          configure(component, path, config, pRequest);
          start(component, path);
        }
        return component;
      }
      if (pRequest == null) {
        if (isLoggingWarning())
          logWarning("No request to hold " + scope.trim() + " component " + path);
        return null;
      }
      boolean session = scope.trim().equals("session");
      component = session ? pRequest.getSession().getAttribute(path) : pRequest.getAttribute(path);
      if (component == null && !pCreate)
        return null;
      if (component == null) {
        component = instantiate(path, config);
        if (component == null)
          return null;
        if (session)
          pRequest.getSession().setAttribute(path, component);
        else
          pRequest.setAttribute(path, component);
        configure(component, path, config, pRequest);
        start(component, path);
      }
      return component;
    }
  }

  /**
   * Returns the merged properties of a component's files in the config path, or null when no
   * folder holds one.
   */
  public synchronized Map<String, String> getConfig(String pPath) {
    if (mConfigs.containsKey(pPath))
      return mConfigs.get(pPath);
    Map<String, String> merged = null;
    for (File folder : mConfigPath) {
      File file = new File(folder, pPath.substring(1) + ".properties");
      if (!file.isFile())
        continue;
      if (merged == null)
        merged = new LinkedHashMap<String, String>();
      for (Map.Entry<String, String> entry : load(file).entrySet()) {
        String name = entry.getKey();
        String value = entry.getValue();
        if (name.endsWith("+")) {
          name = name.substring(0, name.length() - 1).trim();
          String earlier = merged.get(name);
          if (earlier != null && earlier.trim().length() > 0 && value.trim().length() > 0)
            value = earlier + "," + value;
          else if (earlier != null && value.trim().length() == 0)
            value = earlier;
        }
        merged.put(name, value);
      }
    }
    mConfigs.put(pPath, merged);
    return merged;
  }

  /** Reads a properties file, keeping the order of its entries. */
  Map<String, String> load(File pFile) {
    final Map<String, String> entries = new LinkedHashMap<String, String>();
    Properties properties = new Properties() {
      public synchronized Object put(Object pKey, Object pValue) {
        String key = ((String) pKey).trim();
        String value = ((String) pValue).trim();
        if (value.startsWith("+=")) {
          key = key + "+";
          value = value.substring(2).trim();
        }
        entries.put(key, value);
        return super.put(pKey, pValue);
      }
    };
    try {
      InputStream in = new FileInputStream(pFile);
      try {
        properties.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (IOException exc) {
      if (isLoggingError())
        logError("Cannot read " + pFile, exc);
    }
    return entries;
  }

  /** Makes a new instance of the component's class. */
  Object instantiate(String pPath, Map<String, String> pConfig) {
    String className = pConfig.get("$class");
    if (className == null) {
      if (isLoggingError())
        logError("No $class for component " + pPath);
      return null;
    }
    try {
      Object component = Class.forName(className.trim()).newInstance();
      if (component instanceof GenericService) {
        ((GenericService) component).setNucleus(this);
        ((GenericService) component).setAbsoluteName(pPath);
      }
      else if (component instanceof atg.nucleus.logging.ApplicationLoggingImpl) {
        ((atg.nucleus.logging.ApplicationLoggingImpl) component).setLoggingIdentifier(pPath);
      }
      return component;
    }
    catch (Throwable exc) {
      if (isLoggingError())
        logError("Cannot create component " + pPath + " of class " + className, exc);
      return null;
    }
  }

  /** Sets the component's properties from its configuration. */
  void configure(Object pComponent, String pPath, Map<String, String> pConfig,
                 DynamoHttpServletRequest pRequest) {
    for (Map.Entry<String, String> entry : pConfig.entrySet()) {
      String name = entry.getKey();
      if (name.startsWith("$"))
        continue;
      try {
        if (pComponent instanceof ServiceMap) {
          Object value = resolveReference(entry.getValue(), pPath, pRequest);
          if (value != null)
            ((ServiceMap) pComponent).put(name, value);
        }
        else if (pComponent instanceof Map)
          ((Map) pComponent).put(name, entry.getValue());
        else
          setProperty(pComponent, name, entry.getValue(), pPath, pRequest);
      }
      catch (Exception exc) {
        if (isLoggingError())
          logError("Cannot set property " + name + " of " + pPath, exc);
      }
    }
  }

  /** Starts a component once its required properties are there. */
  void start(Object pComponent, String pPath) {
    Service service = pComponent.getClass().getAnnotation(Service.class);
    if (service != null) {
      for (String name : service.requiredProperties()) {
        if (getProperty(pComponent, name) == null) {
          if (isLoggingError())
            logError("Component " + pPath + " is not started: required property " + name
                     + " is not set");
          return;
        }
      }
    }
    if (pComponent instanceof GenericService && pComponent != this) {
      try {
        ((GenericService) pComponent).startService();
      }
      catch (Throwable exc) {
        if (isLoggingError())
          logError("Component " + pPath + " failed to start", exc);
      }
    }
  }

  //-------------------------------------
  // Properties

  /** Returns a property of a bean through its getter, or null when it has none. */
  public static Object getProperty(Object pBean, String pName) {
    String suffix = Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
    for (Method method : pBean.getClass().getMethods()) {
      if (method.getParameterTypes().length == 0
          && (method.getName().equals("get" + suffix) || method.getName().equals("is" + suffix))) {
        try {
          return method.invoke(pBean);
        }
        catch (InvocationTargetException exc) {
          throw wrap(exc.getCause());
        }
        catch (IllegalAccessException exc) {
          throw wrap(exc);
        }
      }
    }
    return null;
  }

  /** Returns the public one-argument setters of a property. */
  public static List<Method> getSetters(Object pBean, String pName) {
    String setter = "set" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
    List<Method> setters = new ArrayList<Method>();
    for (Method method : pBean.getClass().getMethods()) {
      if (method.getName().equals(setter) && method.getParameterTypes().length == 1
          && !Modifier.isStatic(method.getModifiers())) {
        if (method.getParameterTypes()[0] == String.class)
          setters.add(method);
        else
          setters.add(0, method);
      }
    }
    return setters;
  }

  /**
   * Sets a property of a bean. A string value is converted to the setter's type, names
   * relative to pBasePath; any other value is set as it is.
   */
  public void setProperty(Object pBean, String pName, Object pValue, String pBasePath,
                          DynamoHttpServletRequest pRequest) throws Exception {
    List<Method> setters = getSetters(pBean, pName);
    if (setters.isEmpty())
      throw new IllegalArgumentException("No property " + pName + " in " + pBean.getClass().getName());
    Method setter = setters.get(0);
    if (!(pValue instanceof String)) {
      for (Method method : setters) {
        if (pValue == null || box(method.getParameterTypes()[0]).isInstance(pValue))
          setter = method;
      }
      invoke(setter, pBean, pValue);
      return;
    }
    Object value = convert((String) pValue, setter.getParameterTypes()[0],
                           setter.getGenericParameterTypes()[0], pBasePath, pRequest);
    invoke(setter, pBean, value);
  }

  static void invoke(Method pSetter, Object pBean, Object pValue) throws Exception {
    try {
      if (pValue == null && pSetter.getParameterTypes()[0].isPrimitive())
        return;
      pSetter.invoke(pBean, pValue);
    }
    catch (InvocationTargetException exc) {
      Throwable cause = exc.getCause();
      throw cause instanceof Exception ? (Exception) cause : exc;
    }
  }

  /** Converts the text of a value to a type: names of components are resolved. */
  public Object convert(String pValue, Class pType, Type pGenericType, String pBasePath,
                        DynamoHttpServletRequest pRequest) throws Exception {
    String value = pValue.trim();
    if (pType == String.class || pType == Object.class)
      return pValue;
    if (pType.isArray()) {
      List<String> parts = split(value);
      Object array = Array.newInstance(pType.getComponentType(), parts.size());
      for (int i = 0; i < parts.size(); i++)
        Array.set(array, i, convert(parts.get(i), pType.getComponentType(),
                                    pType.getComponentType(), pBasePath, pRequest));
      return array;
    }
    if (Collection.class.isAssignableFrom(pType)) {
      Collection collection;
      if (!pType.isInterface() && !Modifier.isAbstract(pType.getModifiers()))
        collection = (Collection) pType.newInstance();
      else if (SortedSet.class.isAssignableFrom(pType))
        collection = new TreeSet();
      else if (Set.class.isAssignableFrom(pType))
        collection = new LinkedHashSet();
      else
        collection = new ArrayList();
      Class elementType = typeArgument(pGenericType, 0);
      for (String part : split(value))
        collection.add(convert(part, elementType, elementType, pBasePath, pRequest));
      return collection;
    }
    if (Map.class.isAssignableFrom(pType)) {
      if (value.length() > 0 && value.indexOf('=') < 0)
        return resolveReference(value, pBasePath, pRequest);
      Map map;
      if (!pType.isInterface() && !Modifier.isAbstract(pType.getModifiers()))
        map = (Map) pType.newInstance();
      else
        map = new LinkedHashMap();
      Class keyType = typeArgument(pGenericType, 0);
      Class valueType = map instanceof ServiceMap ? null : typeArgument(pGenericType, 1);
      for (String part : split(value)) {
        int equals = part.indexOf('=');
        String key = equals < 0 ? part : part.substring(0, equals).trim();
        String entry = equals < 0 ? "" : part.substring(equals + 1).trim();
        Object mapValue = valueType == null ? resolveReference(entry, pBasePath, pRequest)
          : convert(entry, valueType, valueType, pBasePath, pRequest);
        if (mapValue != null || !(map instanceof ServiceMap))
          map.put(convert(key, keyType, keyType, pBasePath, pRequest), mapValue);
      }
      return map;
    }
    if (pType == Locale.class)
      return value.length() == 0 ? null : atg.servlet.RequestLocale.getCachedLocale(value);
    if (pType == Class.class)
      return value.length() == 0 ? null : Class.forName(value);
    Class boxed = box(pType);
    if (boxed == Character.class)
      return value.length() == 0 ? null : Character.valueOf(value.charAt(0));
    if (value.length() == 0)
      return null;
    Method valueOf = null;
    try {
      valueOf = boxed.getMethod("valueOf", String.class);
    }
    catch (NoSuchMethodException exc) {
      // no valueOf: maybe a constructor from text
    }
    try {
      if (valueOf != null && Modifier.isStatic(valueOf.getModifiers())
          && boxed.isAssignableFrom(valueOf.getReturnType()))
        return valueOf.invoke(null, value);
      if (boxed.getName().startsWith("java."))
        return boxed.getConstructor(String.class).newInstance(value);
    }
    catch (NoSuchMethodException exc) {
      // not a value type read from text: a component
    }
    catch (InvocationTargetException exc) {
      // text that the value type does not read may name a component of that type
      Object component = resolveName(absolutePath(value, pBasePath), pRequest);
      if (boxed.isInstance(component))
        return component;
      throw wrap(exc.getCause());
    }
    return resolveReference(value, pBasePath, pRequest);
  }

  /** Resolves a component name, relative to a base path; logs a name that is not found. */
  Object resolveReference(String pName, String pBasePath, DynamoHttpServletRequest pRequest) {
    String name = pName.trim();
    if (name.length() == 0 || name.equals("null"))
      return null;
    Object component = resolveName(absolutePath(name, pBasePath), pRequest);
    if (component == null && isLoggingWarning())
      logWarning("Component not found: " + name + " (named in " + pBasePath + ")");
    return component;
  }

  /** Returns the class of a type's type argument, String when it has none. */
  static Class typeArgument(Type pType, int pIndex) {
    if (pType instanceof ParameterizedType) {
      Type[] arguments = ((ParameterizedType) pType).getActualTypeArguments();
      if (pIndex < arguments.length) {
        Type argument = arguments[pIndex];
        if (argument instanceof ParameterizedType)
          argument = ((ParameterizedType) argument).getRawType();
        if (argument instanceof Class)
          return (Class) argument;
      }
    }
    return String.class;
  }

  /** Returns the wrapper class of a primitive type, else the type. */
  public static Class box(Class pType) {
    if (!pType.isPrimitive())
      return pType;
    if (pType == int.class) return Integer.class;
    if (pType == long.class) return Long.class;
    if (pType == double.class) return Double.class;
    if (pType == float.class) return Float.class;
    if (pType == boolean.class) return Boolean.class;
    if (pType == short.class) return Short.class;
    if (pType == byte.class) return Byte.class;
    if (pType == char.class) return Character.class;
    return Void.class;
  }

  /** Splits a comma-separated list, trimming each element; empty text gives none. */
  public static List<String> split(String pValue) {
    List<String> parts = new ArrayList<String>();
    if (pValue.trim().length() == 0)
      return parts;
    for (String part : pValue.split(","))
      parts.add(part.trim());
    return parts;
  }

  /**
   * Returns the absolute form of a name: a relative one is taken from the folder of pBasePath,
   * and "." and ".." are followed.
   */
  public static String absolutePath(String pName, String pBasePath) {
    String name = pName.trim();
    if (!name.startsWith("/")) {
      String base = pBasePath == null ? "/" : pBasePath;
      name = base.substring(0, base.lastIndexOf('/') + 1) + name;
    }
    List<String> parts = new ArrayList<String>();
    for (String part : name.split("/")) {
      if (part.length() == 0 || part.equals("."))
        continue;
      if (part.equals("..")) {
        if (!parts.isEmpty())
          parts.remove(parts.size() - 1);
      }
      else {
        parts.add(part);
      }
    }
    StringBuilder path = new StringBuilder();
    for (String part : parts)
      path.append('/').append(part);
    return path.length() == 0 ? "/" : path.toString();
  }

  static RuntimeException wrap(Throwable pCause) {
    if (pCause instanceof RuntimeException)
      return (RuntimeException) pCause;
    if (pCause instanceof Error)
      throw (Error) pCause;
    return new RuntimeException(pCause);
  }

  /**
   * Starts the container on config/ and the further config folders given, then reads requests
   * from standard input, one a line, and prints what each produces (see RequestRunner).
   */
  public static void main(String[] pArgs) throws IOException {
    List<File> path = new ArrayList<File>();
    path.add(new File("config"));
    for (String arg : pArgs)
      path.add(new File(arg));
    Nucleus nucleus = new Nucleus(path.toArray(new File[path.size()]));
    nucleus.startUp();
    new RequestRunner(nucleus, System.out).run(new java.io.BufferedReader(
      new java.io.InputStreamReader(System.in, "UTF-8")));
    // the session ends with the input, whatever threads the components started
    System.exit(0);
  }
}
