/*
 * Runs a fixed sequence of four x86 instructions, 10 bytes in all, in protected mode, by calling
 * static microcode helpers in order. Working values stay in locals: the new EBP lives in ebp_temp
 * and the branch target in eip_temp, and both are written to cpu only when execute leaves. Each
 * step that can fault sits in a try block. Its handler commits the state reached so far, moves eip
 * forward and passes the exception to the processor. Every path returns 4, the same count that
 * getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__995289121 extends ProtectedModeTemplateBlock
{
    public FAST_PM__995289121()
    {
    }

    public int execute(final Processor cpu)
    {
        // Flag values are worked out here and written to cpu only at exit points, so a fault in
        // the store writes no flags.
        boolean zf, sf, cf, of, pf;
        int qd0, qd1, qd2, qa0, qa1, eip_temp, ebp_temp;
        Segment qsr0;

        // LOAD_DS seg0 ds 
qsr0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

// ADDR_EDX addr0 edx 
qa0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx);

// ADDR_IB addr0 immediate 
qa0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(qa0, 96);

// ADDR_EBX addr0 ebx 
qa1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, cpu.ebx);

// ADDR_IB addr0 immediate 
qa1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(qa1, -1);

// LOAD0_ADDR reg0 addr0 
qd0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(qa1);

// STORE0_EBP reg0 ebp 
ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(qd0);

// LOAD0_EBP reg0 ebp 
qd0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_temp);

// STORE0_MEM_DWORD seg0 addr0 reg0 
try {
// The write to DS:[EDX+96] can fault, so EBP must already be staged before this point.
ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(qsr0, qa0, qd0);
} catch (ProcessorException e) {
// On a store fault, ebp_temp is committed and eip moves forward by 3 before the handler runs. The
// recomputed address is not used.
ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.edx), 96);
cpu.ebp = ebp_temp;
cpu.eip += 3;
cpu.handleProtectedModeException(e);

return 4;
}

// LOAD_CS seg0 cs 
qsr0 = cpu.cs;

// EIP_UPDATE addr0 eip x86length 
qa0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);

// LOAD0_IB reg0 immediate 
qd0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(76);

// LOAD0_EBP reg0 ebp 
qd1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp_temp);

// LOAD1_EBP reg1 ebp 
qd2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebp_temp);

// AND reg0 reg1 
qd1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(qd1, qd2);

// BITWISE_FLAGS reg0 o32 
zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(qd1);

// JNZ o8 seg0 addr0 reg0 zflag 
try {
// The jump target comes from CS, eip+10 and the immediate 76, and it applies only when zf from the
// AND is false. This step can fault.
eip_temp = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(qsr0, qa0, qd0, zf);
} catch (ProcessorException e) {
// If the jump faults, the AND flags are still written to cpu first, and eip moves forward by 8.
cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(qd1);

sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(qd1);

of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);

cpu.ebp = ebp_temp;
cpu.eip += 8;
cpu.handleProtectedModeException(e);

return 4;
}

// pf and sf come from the AND result in qd1. cf and of take no operands.
cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(qd1);

sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(qd1);

of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

// MEM_RESET  
ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

cpu.setOverflowFlag(of);
cpu.setSignFlag(sf);
cpu.setZeroFlag(zf);
cpu.setParityFlag(pf);
cpu.setCarryFlag(cf);

// eip_temp already holds either the fall-through address or the jump target, so no further check
// is needed here.
cpu.eip = eip_temp;

cpu.ebp = ebp_temp;

return 4;

    }

    /**
     * Must agree with the length 10 passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 10;
    }
    
    public int getX86Count()
    {
        return 4;
    }
    
    /**
     * This array has 22 entries, matching getPositions one for one.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
0x0000000e, 0x00000136, 0x00000003, 0xffffffff, 0x0000004f, 0x00000101, 0x00000000, 0x000000f1, 
0x0000000e, 0x00000135, 0x00000003, 0x00000060, 0x000000a1, 0x00000000, 0x000000f1, 0x0000010f, 
0x00000039, 0x000000bf, 0x00000002, 0x00000008, 0x0000004c, 0x00000017
};

    }

    public int[] getPositions()
    {
        return new int[] {
0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000003, 0x00000006, 
0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000006, 0x00000008, 0x00000008, 
0x00000008, 0x00000008, 0x0000000a, 0x0000000a, 0x0000000a, 0x0000000a
};

    }

}
