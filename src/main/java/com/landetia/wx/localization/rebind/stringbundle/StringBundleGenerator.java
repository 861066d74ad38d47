/*
 * Generates, at GWT compile time, a class that implements a given interface, placed in the same
 * package and named after it with the suffix "GeneratedImpl". generate resolves the type and hands
 * it to generateClass, which writes the class header, a static StringsDictionary field, a general
 * get(key) method and then one method per interface method, before committing the source. Each
 * generated method looks up the string stored under its own method name. If it has parameters, it
 * substitutes "{0}", "{1}" and so on with the arguments in declaration order. Its return type
 * decides whether the text is wrapped as SafeHtml or HtmlString or returned as it is.
 */
package com.landetia.wx.localization.rebind.stringbundle;

import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JMethod;
import com.google.gwt.core.ext.typeinfo.JParameter;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;
import com.landetia.wx.localization.client.stringbundle.StringsDictionary;

import java.io.PrintWriter;

public final class StringBundleGenerator extends Generator {

    /**
     * Returns the qualified name of the generated class; any exception from lookup or writing is
     * logged and becomes the UnableToCompleteException thrown at the end.
     */
    public String generate(final TreeLogger logger, final GeneratorContext context,
        final String typeName) throws UnableToCompleteException {
        try {
            // Get classType and derive package and class names
            final JClassType classType = context.getTypeOracle().getType(
                typeName);
            final String packageName = classType.getPackage().getName();
            // Example: interface com.x.Messages yields class com.x.MessagesGeneratedImpl.
            final String className = classType.getSimpleSourceName() + "GeneratedImpl";

            // Generate class source code
            generateClass(classType, packageName, className, logger, context);
            return packageName + "." + className;

        } catch (final Exception exc) {
            logger.log(TreeLogger.ERROR,
                "Error generating implementation for strings interface");
        }

        throw new UnableToCompleteException();
    }

    private void generateClass(final JClassType classType, final String packageName,
        final String className, final TreeLogger logger, final GeneratorContext context) {
        // Get print writer that receives the source code
        final PrintWriter writer = context.tryCreate(logger, packageName,
            className);

        // tryCreate gives null when this class was already created in the context, so nothing is
        // written again and generate still returns the same name.
        if (writer == null) {
            return;
        }

        // Init composer, set class properties, create source writer
        final ClassSourceFileComposerFactory composer = constructComposer(
            packageName, className, classType);
        addImports(composer);

        // The source writer emits the package, imports and class header, so the body written next
        // sits inside an already opened class.
        final SourceWriter sw = composer.createSourceWriter(context, writer);

        // Generate StringsDictionary instance
        generatedDictionaryInit(sw, classType);

        // Generate general getter
        generateGeneralGetter(sw);

        // Looping through methods
        for (final JMethod eachMethod : classType.getMethods()) {
            generateMethod(eachMethod, sw);
        }

        // writing closing bracket
        sw.outdent();
        // Closes the class body opened by createSourceWriter; this must happen before commit.
        sw.println("}");

        // Close generated class
        context.commit(logger, writer);
    }

	/*
     * Construct a composer
	 */

    private ClassSourceFileComposerFactory constructComposer(
        final String packageName,
        final String className,
        final JClassType classType) {
        final ClassSourceFileComposerFactory composer = new ClassSourceFileComposerFactory(
            packageName, className);

        // Specify super type
        composer.addImplementedInterface(classType.getQualifiedSourceName());

        return composer;
    }

    /*
     * Add imports to the generated class
     */
    private void addImports(final ClassSourceFileComposerFactory composer) {
        // Required because the emitted field refers to StringsDictionary by its simple name.
        composer.addImport(StringsDictionary.class.getName());
    }

    private void generatedDictionaryInit(final SourceWriter sw, final JClassType classType) {
        // Creating static dictionary field
        final String interfaceName = classType.getQualifiedSourceName();
        // One static dictionary per generated class, identified by the fixed bundle name
        // "StringBundles" and the interface's qualified name.
        sw.println("private static final StringsDictionary DICT = new StringsDictionary(\"StringBundles\", \""
            + interfaceName + "\");");
    }

    private void generateGeneralGetter(final SourceWriter sw) {
        // Lets callers fetch any key, not only those with a typed method.
        sw.println("public String get(String key) {");
        sw.println("  return DICT.get(key);");
        sw.println("}");
    }

    private void generateMethod(final JMethod eachMethod, final SourceWriter sw) {
        // The method name is used unchanged as the dictionary key.
        final String stringKey = eachMethod.getName();

        // Write method signature
        sw.print(eachMethod.getReadableDeclaration(false, true, true, false,
            true));
        sw.println(" {");

        // Write method body
        final String getterExpr = stringFormatter(
            stringGetter(stringKey),
            eachMethod);

        // Types are compared by qualified name; any other return type receives the bare lookup
        // expression.
        if (eachMethod.getReturnType().getQualifiedSourceName().equals(
            "com.google.gwt.safehtml.shared.SafeHtml")) {
            sw.println("  return com.google.gwt.safehtml.shared.SafeHtmlUtils.fromTrustedString(" +
                getterExpr + ");");

        } else if (eachMethod.getReturnType().getQualifiedSourceName().equals(
            "com.landetia.wx.localization.shared.dto.HtmlString")) {
            sw.println("  return new com.landetia.wx.localization.shared.dto.HtmlString(" +
                getterExpr + ");");

        } else {

            sw.println("  return " + getterExpr + ";");
        }
        sw.println("}");
    }

    private String stringFormatter(final String str, final JMethod eachMethod) {
        // Interpolation
        if (eachMethod.getParameters().length > 0) {
            // Example: greet(String name, int count) yields DICT.get("greet").replace("{0}",
            // name).replace("{1}", ""+count).
            final StringBuilder sb = new StringBuilder(128);

            sb.append(str);

            int i = 0;

            // Arguments of SafeHtml methods are HTML-escaped before they are placed in the text.
            final boolean escape = eachMethod.getReturnType().getQualifiedSourceName().equals(
                "com.google.gwt.safehtml.shared.SafeHtml");

            for (final JParameter p : eachMethod.getParameters()) {

                final boolean isString = p.getType().getQualifiedSourceName().equals("java.lang.String");

                // Non-String arguments are prefixed with ""+ so that string concatenation turns
                // them into text for replace.
                final String conv = isString ? "" : "\"\"+";

                // Placeholders are numbered by parameter position, not by name, and String.replace
                // substitutes every occurrence of each.
                sb.append(".replace(\"{").append(i).append("}\", ")
                    .append(escape ? "com.google.gwt.safehtml.shared.SafeHtmlUtils.htmlEscape(" : "")
                    .append(conv).append(p.getName()).append(escape ? ")" : "").append(")");
                i++;
            }

            return sb.toString();

        } else {
            return str;
        }
    }

    private String stringGetter(final String stringKey) {
        // Builds the lookup expression as source text, with the key placed unchanged between
        // quotes.
        return "DICT.get(\"" + stringKey + "\")";
    }

}
