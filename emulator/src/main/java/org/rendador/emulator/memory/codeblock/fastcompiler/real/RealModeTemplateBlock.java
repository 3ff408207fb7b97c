package org.rendador.emulator.memory.codeblock.fastcompiler.real;

import org.rendador.emulator.memory.codeblock.CodeBlock;

/**
 * The base of every real-mode block: the microcodes are inherited so that a block may call them
 * bare.
 */
public abstract class RealModeTemplateBlock extends RealModeUCodeStaticMethods implements CodeBlock
{
}
