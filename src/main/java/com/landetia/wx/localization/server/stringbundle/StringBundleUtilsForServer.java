/*
 * Finds the string bundle interfaces with Spring's class path scanner on the first request and
 * keeps the list for the life of the process. Interfaces that cannot be loaded, or whose method
 * signatures name absent types, are left out, so reflection over the list later does not fail on
 * them.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

/**
 * The string bundles on the server's class path: every interface under com.landetia that extends
 * {@link StringBundle}, found once.
 */
public final class StringBundleUtilsForServer {

    private static final StringBundleUtilsForServer INSTANCE = new StringBundleUtilsForServer();

    /**
     * null until the first scan; read and written only inside the synchronized getter.
     */
    private List<Class<? extends StringBundle>> availableStringBundles;

    private StringBundleUtilsForServer() {
    }

    public static StringBundleUtilsForServer get() {
        return INSTANCE;
    }

    /**
     * synchronized so concurrent first calls scan only once and all see the same list.
     */
    public synchronized List<Class<? extends StringBundle>> getAvailableStringBundles() {
        if (availableStringBundles == null) {
            // Default filters are off, and the override accepts interfaces, which the scanner
            // otherwise rejects as candidates; the include filter below then decides which are
            // kept.
            ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
                @Override
                protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
                    return beanDefinition.getMetadata().isInterface();
                }
            };
            // Matches types assignable to StringBundle, judged from class files without loading
            // them.
            scanner.addIncludeFilter(new AssignableTypeFilter(StringBundle.class));
            List<Class<? extends StringBundle>> bundles = new ArrayList<>();
            // Only com.landetia and its subpackages are scanned.
            for (BeanDefinition candidate : scanner.findCandidateComponents("com.landetia")) {
                try {
                    // Loaded without running static initializers, through StringBundle's class
                    // loader.
                    Class<?> bundle = Class.forName(candidate.getBeanClassName(), false, StringBundle.class.getClassLoader());
                    // getMethods makes the JVM resolve the types in method signatures, so a bundle
                    // naming absent classes fails here with a LinkageError and is skipped.
                    bundle.getMethods();
                    bundles.add(bundle.asSubclass(StringBundle.class));
                } catch (ClassNotFoundException | LinkageError e) {
                    // a client-only bundle whose types the server does not have
                }
            }
            // Unmodifiable because the same list is handed to every caller.
            availableStringBundles = Collections.unmodifiableList(bundles);
        }
        return availableStringBundles;
    }
}
