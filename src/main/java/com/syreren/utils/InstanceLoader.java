/*
 * Finds an implementation of a service type. It first takes the first non-null provider from
 * ServiceLoader. Failing that, it instantiates the class named by the system property keyed on the
 * service type's full name, or else the given default class name. Reflective failures become
 * FactoryConfigurationException.
 */
package com.syreren.utils;

import java.util.Iterator;

import org.apache.log4j.Logger;

import java.util.ServiceLoader;

public final class InstanceLoader {
    
    private static Logger logger = Logger.getLogger(InstanceLoader.class);
    
    public static Object loadInstance(Class serviceType, String factoryClassName)
                                                        throws FactoryConfigurationException {
        
		Iterator itr = ServiceLoader.load(serviceType).iterator();
		Object factoryInstance = null;
		
		while (itr.hasNext())
		{
			factoryInstance = itr.next();
			
			if (factoryInstance != null) {
				break;
			}
		}

		if (factoryInstance != null) {
			return factoryInstance;
		}
        
        // Else:
        // The SPI factory class was not found (or it does not have a valid implementation),
        // so fall back to the system property or the given default class name.
        
        String factoryName = serviceType.getName();
        
        // The property key is the fully qualified name of serviceType, so a command-line -D
        // setting with that name overrides the default class.
        String factoryClass = System.getProperty(factoryName);
                
        if (factoryClass == null) {
            
            factoryClass = factoryClassName;
            
            logger.warn("Using default ...");
        }
        
        try {
            
            // This needs an accessible no-argument constructor. Any failure, including an unknown
            // class or a null class name, is logged as a message at error level and a stack trace
            // at debug level, then rethrown as an exception without a message.
            factoryInstance = Class.forName(factoryClass).newInstance();
        }
        catch (Exception e) {
            
            logger.error(e);
            logger.debug(e, e);
            
            throw new FactoryConfigurationException();
        }
        
        if (factoryInstance != null) {
            
            return factoryInstance;
        }
        
        throw new FactoryConfigurationException();
    }
}
