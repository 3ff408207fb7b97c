package org.rendador.emulator.memory.codeblock.fastcompiler.prot;

import org.rendador.emulator.memory.codeblock.CodeBlock;

/**
 * The base of every protected-mode block: the microcodes are inherited so that a block may call
 * them bare.
 */
public abstract class ProtectedModeTemplateBlock extends ProtectedModeUCodeStaticMethods implements CodeBlock
{
}
