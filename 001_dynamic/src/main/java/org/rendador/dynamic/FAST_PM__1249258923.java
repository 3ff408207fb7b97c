/*
 * Runs a fixed two-instruction block that has no fault path. execute builds a 16-bit-masked
 * address from ebp plus -4 and passes it to the SP store into esp. It also advances eip by the
 * 4-byte block length and takes the interrupt-enable value from the STI helper. All results are
 * held in locals and committed to cpu in a single final statement. The other methods report
 * length, count, microcode and position tables, and a text dump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;

public class FAST_PM__1249258923 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
	// Equal to getX86Count, 2.
	int nextBlock = 2;
	int laddr0_nef_0_laddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -4));
	int lreg0_nef_0_lreg0_laddr0_nef_0_laddr_0_IB0_0_WORD = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(laddr0_nef_0_laddr);
	int lesp_nef_0_lesp_STORE0_SP_lreg0_lreg0_laddr0_nef_0_laddr_0_IB0_0_WORD = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(cpu.esp, lreg0_nef_0_lreg0_laddr0_nef_0_laddr_0_IB0_0_WORD);
	int leip_nef_0_leip_x86length_0_limm_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 4);
	boolean leflags_nef_0_leflags_STI = ProtectedModeUCodeStaticMethods.iflag_nef_STI();
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	// Both interrupt-enable fields receive the same value; eip and esp are written after them.
	cpu.eflagsInterruptEnable = leflags_nef_0_leflags_STI;cpu.eflagsInterruptEnableSoon = leflags_nef_0_leflags_STI;cpu.eip = leip_nef_0_leip_x86length_0_limm_x86length;cpu.esp = lesp_nef_0_lesp_STORE0_SP_lreg0_lreg0_laddr0_nef_0_laddr_0_IB0_0_WORD;
	return nextBlock;
    }
    public int getX86Length()
    {
	return 4;

    }
    public int getX86Count()
    {
	return 2;

    }
    public int[] getMicrocodes()
    {
	int[] temp =  
	{ 0x65, 0x5, 0x7, 0x3, -4, 0x1, 0x4f, 0x21, 0x0, 0x2,};
	return temp;

    }
    public int[] getPositions()
    {
	// One entry per microcode, ten in all: the first holds 1, and the rest hold 4, the block
	// length.
	int[] temp =  
	{ 0x1, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4,};
	return temp;

    }
    public String getDisplayString()
    {
	// Output begins with toString(), then decimal "index: value" lines such as "0: 101".
	StringBuilder builder = new StringBuilder();
	builder.append(toString());
	builder.append('\n');
	int[] ucodes = getMicrocodes();
	for (int i = 0; i < ucodes.length; i++)
	{
	    builder.append(i);
	    builder.append(": ");
	    builder.append(ucodes[i]);
	    builder.append('\n');
	}
	return builder.toString();
    }
}
