package org.rendador.emulator.memory.codeblock.fastcompiler.real;

public class RealModeUCodeStaticMethods
{
}
