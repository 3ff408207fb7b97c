package org.rendador.emulator.processor;

/**
 * An x86 exception raised while a block runs: its vector and, for the vectors that push one, its
 * error code. Unchecked, so that a block may wrap any code in a try.
 */
public class ProcessorException extends RuntimeException
{
    public static final int DIVIDE_ERROR = 0;
    public static final int DOUBLE_FAULT = 8;
    public static final int INVALID_TSS = 10;
    public static final int SEGMENT_NOT_PRESENT = 11;
    public static final int STACK_SEGMENT = 12;
    public static final int GENERAL_PROTECTION = 13;

    private final int vector;
    private final int errorCode;
    /**
     * This separates a pushed error code of 0 from no error code.
     */
    private final boolean hasErrorCode;

    /** An exception that pushes no error code. */
    public ProcessorException(int vector)
    {
        this(vector, 0, false);
    }

    /** An exception that pushes the given error code. */
    public ProcessorException(int vector, int errorCode)
    {
        this(vector, errorCode, true);
    }

    private ProcessorException(int vector, int errorCode, boolean hasErrorCode)
    {
        // Suppression and the stack trace are both off, so throwing captures no trace. The message
        // reads like "exception 13 (error code 0x6b)".
        super("exception " + vector + (hasErrorCode ? " (error code 0x" + Integer.toHexString(errorCode) + ")" : ""), null, false, false);
        this.vector = vector;
        this.errorCode = errorCode;
        this.hasErrorCode = hasErrorCode;
    }

    public int getVector()
    {
        return vector;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public boolean hasErrorCode()
    {
        return hasErrorCode;
    }
}
