/*
 * Lists the top-level classes of a package by asking the system class loader where the package
 * path lives, then either listing `.class` files in that directory or scanning the entries of the
 * jar that holds it. Each name found is loaded with Class.forName, which also initializes the
 * class, and member, anonymous and local classes are dropped (synthetic ones too in the jar
 * branch). A missing resource ends in a RuntimeException, while decode, class-loading and jar I/O
 * failures are logged as warnings and rethrown as MigException.
 */
package com.telvirel.migLib.util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

public class ReflectionUtil {

    private static Logger mLogger = Logger.getLogger(ReflectionUtil.class);

    public static ArrayList<Class<?>> getClassesForPackage(String aPkgName)
            throws MigException {
        String msg = "";
        // Hard-wired to true, so the debug lines below are always built and only log4j's level
        // decides whether they appear.
        boolean debug = true;

        ArrayList<Class<?>> classes = new ArrayList<Class<?>>();

        File directory = null;
        // Turns a package name into a resource path, for example "com.a.b" becomes "com/a/b".
        String relPath = aPkgName.replace('.', '/');
        if (debug) {
            mLogger.debug("ClassDiscovery: Package: " + aPkgName
                    + " becomes Path:" + relPath);
        }

        // Only the system class loader is searched, so a package visible only to another loader
        // yields null here.
        URL resource = ClassLoader.getSystemClassLoader().getResource(relPath);
        if (debug) {
            mLogger.debug("ClassDiscovery: Resource = " + resource);
        }

        if (resource == null) {
            // This is unchecked, unlike every other failure here, so callers that catch only
            // MigException will not see it.
            throw new RuntimeException("No resource for " + relPath);
        }
        String fullPath = resource.getFile();
        try {
            // The URL file part is percent-encoded, and decoding turns "%20" into a space so File
            // can find a directory whose path contains spaces; as a URLDecoder, it also turns '+'
            // into a space.
            fullPath = URLDecoder.decode(fullPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            msg = e.getMessage();
            mLogger.warn(msg, e);
            throw new MigException(msg);
        }

        if (debug) {
            mLogger.debug("ClassDiscovery: FullPath = " + resource);
        }

        try {
            directory = new File(fullPath);
        } catch (IllegalArgumentException e) {
            // A null directory sends control to the jar branch below.
            directory = null;
        }

        if (debug) {
            mLogger.debug("ClassDiscovery: Directory = " + directory);
        }

        // For a package inside a jar the decoded path looks like "file:/x/lib.jar!/com/a/b", which
        // is not an existing file, so it falls through to the else branch.
        if (directory != null && directory.exists()) {

            // Get the list of the files contained in the package
            String[] files = directory.list();

            // The listing is not recursive, so classes in subpackages are not collected in this
            // branch.
            for (int i = 0; i < files.length; i++) {

                // we are only interested in .class files
                if ((files[i].endsWith(".class"))) {
                    // removes the .class extension
                    String className = aPkgName + '.'
                            + files[i].substring(0, files[i].length() - 6);
                    if (debug) {
                        mLogger.debug("ClassDiscovery: className = "
                                + className);
                    }
                    try {

                        // Member, anonymous and local classes are left out. One class that cannot
                        // be loaded aborts the whole scan.
                        if (!Class.forName(className).isMemberClass() && !Class.forName(className).isAnonymousClass()
                                && !Class.forName(className).isLocalClass()) {
                            classes.add(Class.forName(className));
                        }
                        
                    } catch (ClassNotFoundException e) {
                        msg = "ClassNotFoundException loading " + className;
                        mLogger.warn(msg, e);
                        throw new MigException(msg);
                    }
                }
            }
        } else {
            try {

                // Traces as "file:/x/lib.jar!/com/a/b" to "file:/x/lib.jar" and then to
                // "/x/lib.jar".
                String jarPath = fullPath.replaceFirst("[.]jar[!].*", ".jar")
                        .replaceFirst("file:", "");
                JarFile jarFile = new JarFile(jarPath);
                try {
                    Enumeration<JarEntry> entries = jarFile.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        String entryName = entry.getName();
                        // The prefix test also accepts deeper entries such as
                        // "com/a/b/sub/X.class" and sibling prefixes such as "com/a/bc/Y.class",
                        // so unlike the directory branch this scan reaches subpackages; the length
                        // test requires at least one character beyond the path and its separator.
                        if (entryName.startsWith(relPath)
                                && entryName.endsWith(".class")
                                && (entryName.length() > (relPath.length() + "/"
                                        .length()))) {
                            if (debug)
                                mLogger.debug("ClassDiscovery: JarEntry: "
                                        + entryName);
                            // Example: "com/a/b/Foo.class" becomes "com.a.b.Foo".
                            String className = entryName.replace('/', '.')
                                    .replace('\\', '.').replace(".class", "");
                            try {

                                if (debug) {
                                    mLogger.debug("ClassDiscovery: className = "
                                            + className);
                                    // This logging line already calls Class.forName, so a class
                                    // that fails to load throws here, before the filter is
                                    // reached.
                                    mLogger.debug("Is Member : "+Class.forName(className).isMemberClass()
                                            +" IS Synthetic : "+Class.forName(className).isSynthetic());
                                }
                            
                                // Member, anonymous, local and synthetic classes are skipped, and only
                                // the remaining classes are collected.
                                if(Class.forName(className).isMemberClass() || Class.forName(className).isSynthetic()
                                        || Class.forName(className).isAnonymousClass() || Class.forName(className).isLocalClass() ) {
                                    //NOOP 
                                }else {
                                    classes.add(Class.forName(className));
                                }
                             
                            } catch (ClassNotFoundException e) {
                                msg = "ClassNotFoundException loading "
                                        + className;
                                mLogger.warn(msg, e);
                                throw new MigException(msg);
                            }
                        }
                    }
                } finally {
                    // Runs even when a MigException leaves the loop, so the jar handle is released
                    // on every path.
                    jarFile.close();
                }
            } catch (IOException e) {
                // The directory shown may be null or the non-existent File from the directory
                // attempt.
                msg = aPkgName + " (" + directory
                        + ") does not appear to be a valid package\n";
                mLogger.warn(msg, e);
                throw new MigException(msg);
            }
        }

        return classes;
    }
}
