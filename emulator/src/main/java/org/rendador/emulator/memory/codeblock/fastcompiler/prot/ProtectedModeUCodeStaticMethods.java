package org.rendador.emulator.memory.codeblock.fastcompiler.prot;

public class ProtectedModeUCodeStaticMethods
{
}
