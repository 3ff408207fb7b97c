/*
 * Emulates a 32-bit compare of edx with a dword at ds:[eax+0xc], followed by a conditional short
 * jump, in protected mode. Before the jump, the subtraction result feeds only the zero, sign and
 * overflow flags, because the jump condition needs them. The carry, parity and auxiliary flags are
 * computed afterwards, just before they are committed. A ProcessorException from the memory read
 * changes no registers or flags before the handler runs. One from the jump step commits all six
 * flags and points eip at the jump.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1813987771 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // cmp edx, [eax+0xc]
        // jng 0x3

        int x86Count=2;
        int t0_reg0, t0_reg1, t1_reg0, t2_reg0, t1_reg1, t0_edx;
        boolean t0_zflag, t0_sflag, t0_oflag, t0_aflag, t0_pflag, t0_cflag;
        Segment t0_seg0, t1_seg0;
        int t0_addr0;

        t0_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is eax plus the byte displacement 0xc; for example, eax 0x2000 gives 0x200c.
        t0_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 0xc);

        try {
        t0_reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(t0_seg0, t0_addr0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0, cpu.eax), 12);
            // No instruction finished, so eip stays at the compare.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }

        t1_seg0 = cpu.cs;
        // The base for the jump is the end of the 5-byte block.
        t1_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 5);
        t2_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        t0_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        // The difference is used only for flags, and edx itself is never written back.
        t0_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t0_edx, t0_reg1);
        t0_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(t0_reg0);
        t0_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(t0_reg0);
        // Its result goes into the overflow, carry and auxiliary-carry computations, together with
        // the difference and the memory operand.
        t1_reg1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(t0_edx);
        t0_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_reg0, t0_reg1, t1_reg1);

        try {
        // By x86 rules, edx 5 and memory 7 give 0xFFFFFFFE, with SF set and OF clear, so the jump
        // is taken to the block end plus 3. Equal values set ZF, which also takes the jump.
        t1_reg0 = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(t1_seg0, t1_reg0, t2_reg0, t0_zflag, t0_sflag, t0_oflag);
        } catch (ProcessorException e) {
            t0_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t1_reg1, t0_reg1);
            t0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0_reg0);
            t0_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_reg0, t0_reg1, t1_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(t0_oflag);  cpu.setSignFlag(t0_sflag); cpu.setZeroFlag(t0_zflag); cpu.setAuxiliaryCarryFlag(t0_aflag);
            cpu.setParityFlag(t0_pflag); cpu.setCarryFlag(t0_cflag);
            // The 3-byte compare completed, so its flags are committed and eip points at the jump.
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }


        t0_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(t1_reg1, t0_reg1);
        t0_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(t0_reg0);
        t0_aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(t0_reg0, t0_reg1, t1_reg1);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(t0_oflag); cpu.setSignFlag(t0_sflag); cpu.setZeroFlag(t0_zflag); cpu.setAuxiliaryCarryFlag(t0_aflag);
        cpu.setParityFlag(t0_pflag); cpu.setCarryFlag(t0_cflag);
        // eip takes the jump helper's result, which is either the target or the fall-through
        // address at the block end.
        cpu.eip = t1_reg0;
	return x86Count;
    }

    public int getX86Length(){
			return 5;
			}

    public int getX86Count(){
			return 2;
			}

public int[] getMicrocodes(){
		int[] t=
		{220,
14,
307,
3,
12,
215,
16,
167,
0,
2,
8,
3,
156,};
		return t;
		}

public int[] getPositions(){
		int[] t=
		{3,
3,
3,
3,
3,
3,
3,
3,
3,
5,
5,
5,
5,};
		return t;
		}
}
