package com.landetia.jx.cli;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of a command line application: the subclass adds its options, the arguments are parsed,
 * then {@link #onCreate()} and {@link #onRun()} are called. {@link #main(String[])} returns the
 * exit status: 0 when the run completed, 1 when the arguments were wrong or the run failed.
 */
public abstract class CliApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(CliApplication.class);

    private final Options options = new Options();
    private CommandLine commandLine;

    /**
     * Parses the arguments and runs the application.
     *
     * @return the exit status
     */
    public int main(String[] args) {
        onAddOptions(options);
        try {
            commandLine = new DefaultParser().parse(options, args);
        } catch (ParseException e) {
            System.err.println(e.getMessage());
            printHelp();
            return 1;
        }
        try {
            onCreate();
            onRun();
            return 0;
        } catch (MissingOptionValueException e) {
            System.err.println(e.getMessage());
            printHelp();
            return 1;
        } catch (Exception e) {
            LOGGER.error("Failed: " + e, e);
            return 1;
        }
    }

    /**
     * Adds the options of the application.
     */
    public void onAddOptions(Options aOptions) {
    }

    /**
     * Called after the options are parsed, before {@link #onRun()}.
     */
    public void onCreate() throws Exception {
    }

    public abstract void onRun() throws Exception;

    protected void printHelp() {
        System.err.print(generateHelp());
    }

    protected String generateHelp() {
        StringWriter out = new StringWriter();
        HelpFormatter formatter = new HelpFormatter();
        try (PrintWriter writer = new PrintWriter(out)) {
            formatter.printHelp(writer, formatter.getWidth(), getClass().getSimpleName(), null, options,
                    formatter.getLeftPadding(), formatter.getDescPadding(), null, true);
        }
        return out.toString();
    }

    protected boolean hasOption(String opt) {
        return commandLine.hasOption(opt);
    }

    protected String getOptionValue(String opt) {
        return commandLine.getOptionValue(opt);
    }

    /**
     * @throws MissingOptionValueException when the option or its value is not given
     */
    protected String getRequiredOptionValue(String opt) {
        String value = commandLine.getOptionValue(opt);
        if (value == null) {
            throw new MissingOptionValueException("Missing required option: " + opt);
        }
        return value;
    }

    private static final class MissingOptionValueException extends IllegalArgumentException {
        private static final long serialVersionUID = 1L;

        MissingOptionValueException(String message) {
            super(message);
        }
    }
}
