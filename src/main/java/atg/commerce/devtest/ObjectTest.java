package atg.commerce.devtest;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.ui.expreditor.dom.DOMUtils;
import atg.xml.SimpleErrorHandler;
import atg.xml.tools.DefaultXMLToolsFactory;
import atg.xml.tools.XMLToDOMParser;
import atg.xml.tools.XMLToolsFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This invokes methods on a component, resolved by name, through reflection as described by an XML
 * definition file. Each run() calls every listed method mTestIterations times. A subclass must
 * override constructParameter for any method that has input parameters.
 */
public class ObjectTest extends GenericService implements Runnable {
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DCS/version/11.1/Java/atg/commerce/devtest/ObjectTest.java#2 $$Change: 890057 $";
  //-------------------------------------
  /** XMLToolsFactory from which we create other XML utility objects. */
  static XMLToolsFactory sToolsFactory =
    DefaultXMLToolsFactory.getInstance();
  //-------------------------------------
  /** Transaction manager used in the transactions performed by the methods
   * tested by this test object
   * Property: transactionManager
   */
  TransactionManager mTransactionManager;
  /**
   * Sets property transactionManager
   */
  public void setTransactionManager(TransactionManager pTransactionManager) {
    mTransactionManager = pTransactionManager;
  }
  /**
   * Returns property transactionManager
   */
  public TransactionManager getTransactionManager() {
    return mTransactionManager;
  }
  //-------------------------------------
  /** XML definition file set by the user that defines the object and the
   * methods that this test runs.
   * Property: definitionFileName
   */
  String mDefinitionFileName;
  /**
   * Set definition file property definitionFileName
   */
  public void setDefinitionFileName(String pDefinitionFileName) {
    mDefinitionFileName = pDefinitionFileName;
  }
  /**
   * Returns definition file property definitionFileName
   */
  public String getDefinitionFileName() {
    return mDefinitionFileName;
  }
  //-------------------------------------
  /**
   * Load a new test definition into the test object
   * The actual test definition content is described in the XML schema
   */
  public void loadTestDefinition()
    throws ServiceException
  {
    //clear out all the method invocation data
    mMethodNames.clear();
    // The three method lists are parallel, so entry i of each belongs to the same method. They are
    // cleared together so a reload replaces the old definition rather than appending to it.
    mMethodSignatures.clear();
    mMethodParams.clear();
    //clean out all the other stuff 
    mTestIterations = 0;
    // The counts reset to 0. A definition without "iterations" or "threads" leaves them at 0, so
    // runTest then invokes nothing.
    mTestThreads = 0;

    FileInputStream fin = null;
    try {
      // A missing file is logged and rethrown, which makes doStartService fail.
      fin = new FileInputStream(getDefinitionFileName());
    } catch (FileNotFoundException e){
      if(isLoggingError()){
        logError(e);
      }
      throw new ServiceException(e);
    }
    XMLToDOMParser parser = sToolsFactory.createXMLToDOMParser();
    SimpleErrorHandler handler =
      new SimpleErrorHandler(getDefinitionFileName());
    Document doc = null;
    try {
      // Parsing is done without schema validation, so structure is enforced only as far as
      // parseTestDefinition checks it.
      doc = parser.parse (fin,false/*no validation*/, handler);
    }catch(Exception e) {
      throw new ServiceException(e);
    } finally {
      try {
        fin.close();
      } catch (IOException e) {
        if(isLoggingError()){
          logError(e);
        }
      }
    }
    //parse the test definition to get all the necessary information to run
    //the test, like objects, methods to invoke, etc.  See schema for whats 
    //required
    parseTestDefinition(doc);

    if(isLoggingInfo()) logInfo("new test definition parsed.");

    if(isLoggingDebug()){
      logDebug("test definition parsed:");
      logDebug("mMethodNames: " + mMethodNames);
      logDebug("mMethodSignatures: " + mMethodSignatures);
      logDebug("mMethodParams: " + mMethodParams);
      logDebug("mTestIterations: " + mTestIterations);
      logDebug("mTestThreads: " + mTestThreads);
    }
  }
  //-------------------------------------
  /**
   * Parse the test definition file.
   */
  protected void parseTestDefinition(Document pDoc)
    throws ServiceException
  {
    // The root must be "test-description". Child elements with any other name are ignored without
    // a message.
    Element rootElement =
      DOMUtils.getChildElement(pDoc, "test-description");
    if(rootElement == null)
      throw new ServiceException
        ("root element of test description is not \'test-description\'");

    for (Iterator children = DOMUtils.getChildElements(rootElement);
         children.hasNext();
         ) {
      Element child = (Element) children.next();
      if (isLoggingDebug()) logDebug("next child element of " +
                                     pDoc.getNodeName() + " : " +
                                     child.getNodeName());

      if(child.getNodeName().equals("returns")){
        //TODO: should get return value here and do something with it.
        if(isLoggingDebug()) logDebug("returns test tag not implemented yet");
      }else if(child.getNodeName().equals("iterations")){
        Element iterationsElem = child;
        String iterations = DOMUtils.getElementText(iterationsElem);
        if(iterations!=null){
          // Non-numeric text throws NumberFormatException, which is not caught here. The value is
          // unboxed into the int field. A repeated element overwrites the earlier value.
          mTestIterations = new Integer(iterations);
        }
      } else if(child.getNodeName().equals("threads")){
        Element threadsElem = child;
        String threads = DOMUtils.getElementText(threadsElem);
        if(threads!=null){
          mTestThreads = new Integer(threads);
        }
      } else if(child.getNodeName().equals("test-object")){
        Element objectNameElem = child;
        String objectName = DOMUtils.getElementText(objectNameElem);
        // Only the last "test-object" element takes effect.
        mTestObject = resolveName(objectName);
      } else if(child.getNodeName().equals("method")){
        Element method = child;
        // Each "method" element adds exactly one entry to the names, signatures and params lists,
        // which keeps them aligned by index.
        Element methodName = DOMUtils.getChildElement(method, "method-name");
        mMethodNames.add(DOMUtils.getElementText(methodName));
        Element signature = DOMUtils.getChildElement(method, "signature");
        //go through the signature parameters and add the class array to
        //the signature array list
        ArrayList signatureClasses = new ArrayList();
        for(Iterator sigIterator = DOMUtils.getChildElements(signature);
            sigIterator.hasNext(); ){
          Element signatureEntry = (Element)sigIterator.next();
          String className = DOMUtils.getElementText(signatureEntry);
          Class sigClass = null;
          try {
            // Names must be fully qualified classes. Primitive names such as "int" are not found
            // by Class.forName, so they end parsing with a ServiceException.
            sigClass = Class.forName(className);
          } catch (ClassNotFoundException e) {
            throw new ServiceException("Class: " + className + " not found." +
                                       "  Can't continue parsing test " +
                                       "description.");
          }
          signatureClasses.add(sigClass);
        }
        mMethodSignatures.add(signatureClasses);
        //get the element that desribes the parameters
        Element parameters = DOMUtils.getChildElement(method, "input");
        ArrayList parameterList = new ArrayList();
        for(Iterator paramIterator = DOMUtils.getChildElements(parameters);
            paramIterator.hasNext();){
          Element param = (Element)paramIterator.next();
          //this method must be overridden by a subclass
          //This method gets called for each parameter in the parameters element
          Object paramObject = constructParameter(param);
          // The order of the input children gives the argument order and must match the signature
          // order.
          parameterList.add(paramObject);
        }
        // Parameter objects are built once here, at load time, so every iteration and thread
        // reuses the same instances.
        mMethodParams.add(parameterList);
      }
    }
  }
  //-------------------------------------
  /**
   * Construct the parameter object that will be one of the parameters in the
   * called method.
   */
  protected Object constructParameter(Element pElement)
      throws ServiceException
  {
    //subclasses can override this method
    throw new ServiceException("ConstructParameter not overridden.  Create a "+
                               "subclass of ObjectTest and override "+
                               "ConstructParameter to parse parameter "+
                               "descriptions and turn them into a parameter "+
                               "list");
  }
  //This is a list of the methods to invoke.
  protected ArrayList mMethodNames = new ArrayList();
  //This is a list of the signatures of the methods mentioned by the mMethodNames var
  protected ArrayList mMethodSignatures = new ArrayList();
  //This is a list of parameters that will be passed to the methods.  These parameter
  //lists are blindly used on every call to each method in mMethodNames
  protected ArrayList mMethodParams = new ArrayList();
  //This is the resolveName'd object that will be used to test
  protected Object mTestObject = null;
  //This is the number of times to run all the methods in mMethodNames
  protected int mTestIterations = 0;
  //This is the number of threads to use to run each method
  protected int mTestThreads = 0;
  //This is a cached list of the available test threads
  List mTestThreadList = new ArrayList();

  /**
   * This checks that the three lists line up and that a test object is set, then calls run() once
   * per configured thread.
   */
  public void runTest()
      throws ServiceException
  {
    //perform a few checks first
    if((mMethodNames == null) || (mMethodParams == null)){
      throw new ServiceException("List of method names: " + mMethodNames +
                                 " or list of method params: " + mMethodParams +
                                 " is null.");
    }
    if(mMethodNames.size() != mMethodParams.size()) {
      throw new ServiceException("Number of methods to invoke: " +
                                 mMethodNames.size() +
                                 " and number of parameter lists for those "+
                                 "methods: " + mMethodParams.size() +
                                 " don't match up.");
    }
    if (mMethodNames.size() != mMethodSignatures.size()) {
      throw new ServiceException("Number of methods to invoke: " +
                                 mMethodNames.size() +
                                 " and number of signatures for those methods: " +
                                 mMethodSignatures.size() +
                                 " don't match up.");
    }

    if(mTestObject == null){
      throw new ServiceException("Test object is null");
    }
    // Create necessary test threads
    if ( mTestThreadList.size() < mTestThreads ) {
      // Add new threads to our list
      int initialsize = mTestThreadList.size();
      // The shortfall is computed from the starting size. For example, 2 cached threads and
      // mTestThreads of 5 add 3. The cache only grows and is reused by later calls.
      for ( int i = 0; i < mTestThreads - initialsize; i++ )
        mTestThreadList.add( new Thread( this ) );
    }
    // Only the first mTestThreads cached threads are used, even if more were created by an earlier
    // call.
    Thread[] threads = new Thread[mTestThreads];
    //just a debug millisec timer to see how long this test takes
    long startTime = System.currentTimeMillis();
    System.out.println("number of test threads: " + mTestThreads );
    for(int i = 0; i < mTestThreads; i++){
      threads[i] = (Thread) mTestThreadList.get(i);
      if (threads[i].getState() != Thread.State.NEW) {
        threads[i] = new Thread( this );
        mTestThreadList.set(i, threads[i]);
      }
      //start the thread's test in its own thread
      threads[i].start();
    }
    // Wait for the threads to exit
    for (int i = 0; i < threads.length; i++) {
      try{
        threads[i].join();
      } catch (InterruptedException e) {
        if (isLoggingError()) {
          logError("Thread " + Thread.currentThread().getName() +
                   " interrupted.");
        }
      }
    }
    if(isLoggingInfo()){
      // The runs execute concurrently, so this time spans the first start to the last join.
      long elapsed = System.currentTimeMillis() - startTime;
      logInfo("From start of the first thread to end of the number " +
              mTestThreads + " thread, this test took: " +
              elapsed + " millisecs.");
    }
  }
  //-------------------------------------
  /**
   * Starts the service.
   */
  public void doStartService()
    throws ServiceException
  {
    // Both properties must be set before the definition is loaded. A bad definition file therefore
    // stops the service from starting.
    if(getDefinitionFileName() == null) {
      throw new ServiceException ("definitionFileName not set");
    }
    if(getTransactionManager() == null) {
      throw new ServiceException ("transactionManager not set");
    }
    loadTestDefinition();
  }
  //----------------------------
  /**
   * Method required by the Runnable interface used to run the multithread test.
   * Invokes every method the configured number of iterations.
   */
  public void run(){
    //create an iteration list for the method names lists
    Iterator methodNameIterator = mMethodNames.iterator();
    // The three iterators advance in step. runTest checks first that the lists are the same size,
    // since a shorter list would make next() throw.
    Iterator methodParamIterator = mMethodParams.iterator();
    Iterator methodSignatureIterator = mMethodSignatures.iterator();

    long totalMethodInvocationTime = 0;
    while(methodNameIterator.hasNext()){
      String methodName = (String)methodNameIterator.next();
      ArrayList methodParams = (ArrayList)methodParamIterator.next();
      ArrayList methodSignature = (ArrayList)methodSignatureIterator.next();
      if((methodName != null) && (methodParams != null) &&
         (methodSignature != null)){
        if(isLoggingDebug()){
          logDebug("Method name: " + methodName);
          logDebug("method Param list: " + methodParams);
        }
        //now test the method through reflection.
        Method method = null;
        // getMethod matches the exact parameter classes and finds only public methods, including
        // inherited ones.
        Class [] classes = new Class [methodSignature.size()];
        for(int i = 0; i < classes.length; i++){
          classes[i] = (Class) methodSignature.get(i);
        }
        try {
          method = mTestObject.getClass().getMethod(methodName, classes);
        } catch (NoSuchMethodException e) {
          if(isLoggingError()){
            logError("The method named: " + methodName + " with parmeter list: "
                     + methodParams + " could not be found." +
                     "  skipping to the next method.");
          }
          continue;
        } catch (SecurityException e) {
          if(isLoggingError()){
            logError("Access to the method named: " + methodName +
                     " with parmeter list: " + methodParams + " denied. " +
                     "skipping to the next method.");
          }
          continue;
        }
        if(method == null) {
          //can't be right.
          if(isLoggingError()){
            logError("Could not determine what method to invoke. trying the next "+
                     "method.");
          }
          continue;
        }
        //invoke every method with the param list
        Object ret = null;
        //just a debug msec timer
        long startTime = System.currentTimeMillis();
        for(int i = 0; i < mTestIterations; i++){
          try {
            // A new array is built for each call, but it holds the same parameter objects every
            // time.
            ret = method.invoke(mTestObject, methodParams.toArray());
          } catch (IllegalAccessException e) {
            if(isLoggingError()){
              logError("illegal access exception on method: " + method +
                       ". skipping to next method");
              logError(e);
            }
            continue;
          } catch (IllegalArgumentException e) {
            if(isLoggingError()){
              logError("illegal argument exception on method: " + method +
                       ". skipping to next method");
              logError(e);
            }
            continue;
          } catch (InvocationTargetException e) {
            if(isLoggingError()){
              logError("invocation target exception on method: " + method +
                       ". skipping to next method");
              logError(e);
            }
            continue;
          }
        } //number of times to invoke the method

        // Elapsed time includes invocations that threw, since they are still inside the timed
        // loop.
        long elapsed = System.currentTimeMillis() - startTime;
        if(isLoggingInfo()){
          logInfo ("Thread " + Thread.currentThread().getName() +
                   " : " + mTestIterations + " iterations of method: " +
                   methodName + " with parameters: " + methodParams +
                   " took " + elapsed + " millisecs.");
        }
        // Methods that could not be found add nothing to the total.
        totalMethodInvocationTime += elapsed;
      } else {
        //some combination of method name, method param and/or signature is null
        if(isLoggingWarning()){
          logWarning("Method name: " + methodName + " or method param list: " +
                     methodParams + " or method signature list: " +
                     methodSignature + " is null.  skipping to next method " +
                     "test.");
        }
      }
      //next method
    }
    if(isLoggingInfo()) {
      logInfo ("Thread " + Thread.currentThread().getName() +
               " : Invoking all " + mMethodNames.size() +
               " methods took a total of : " +
               totalMethodInvocationTime +
               " millisecs.");
    }
  }
}
