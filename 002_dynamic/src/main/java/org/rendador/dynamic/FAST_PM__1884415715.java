/*
 * Runs a fixed three-instruction guest sequence against the processor state and describes its size
 * and microcode layout to the code-block framework. execute computes everything in locals first:
 * the reduced ECX, then the jump target, then the six flags of the compare. Only after the jump
 * step returns does it write flags, EIP and ECX into cpu. If the jump step throws
 * ProcessorException, the catch writes the same ECX and flags, moves EIP onto the jump instruction
 * and passes the exception to the processor. The getters describe the same 0xF bytes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Runs three x86 instructions as one block: subtract 0x30 from ECX, compare ECX with 0x1F30A0,
 * then jump if carry is clear. The block spans 0xF bytes of guest code.
 */
public class FAST_PM__1884415715
    extends ProtectedModeTemplateBlock
{  
    /**
     * Returns 3 on both exit paths, so the caller credits all three instructions even when the
     * jump step throws.
     */
    public int execute(Processor cpu)
    {
        // The new ECX stays in this local, so cpu.ecx keeps the old value while the jump is
        // evaluated; each exit path writes it back itself.
        int ecx;
        {
            int ecx_input;
            ecx_input = cpu.ecx;
            // ECX is reduced by 0x30 before the compare, so the compare and the jump both see the
            // reduced value. For example, 0x1F30D0 becomes 0x1F30A0.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_input) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x30)));
        }
        // Matches getX86Count, and is the value returned whether or not the jump completes.
        int instructionCount = 3;
        Segment cs = cpu.cs;
        int eip_jump;
        {
            int eip_input;
            // The relative jump counts from the address just past the block, the original EIP plus
            // 0xF. For example, with EIP 0x1000 this gives 0x100F, and a taken jump lands at
            // 0x100F minus 0x17D, which is 0xE92. cpu.eip itself is not touched here, which is why
            // the catch can still add 0x9 to the starting address.
            eip_input = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xF);
            int eip;
            try
            {
            // The jump is taken when ECX is at least 0x1F30A0 as an unsigned value, because the
            // compare then produces no borrow. The displacement 0xFFFFFE83 is negative and leads
            // back into earlier code.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O32_cs_eip_reg0_cflag(cs ,  eip_input ,  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0xFFFFFE83) , ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            // Assigned only when the jump step returns normally; the catch always returns, so the
            // later write to cpu.eip never sees this variable unassigned.
            eip_jump = eip;
            }
            catch (ProcessorException e)
            {
            // If the jump faults, the compare has already executed. Its flags are rebuilt from ECX
            // and 0x1F30A0 so the handler sees the same state the earlier instructions left
            // behind.
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            // CF is built from the same ECX and immediate that drive the jump condition, so the
            // stored carry matches the branch decision.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0));

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf); cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af); cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // The subtraction finished before the jump was tried, so its result must reach cpu
            // before the handler runs.
            cpu.ecx = ecx ;
            // 0x9 is where the jump instruction starts: 3 bytes of subtract plus 6 of compare, the
            // same offsets listed in getPositions. EIP therefore points at the instruction that
            // raised the exception.
            cpu.eip += 0x9;
            // Called last so the handler sees the committed flags, ECX and EIP.
            cpu.handleProtectedModeException(e);
            return instructionCount;
            }
        }
        // The normal path computes the flags from the same expressions as the catch. For example,
        // with ECX 0x1F30A0 after the subtraction the difference is 0, so ZF is set, CF is clear
        // and the jump is taken.
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0));

        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf); cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af); cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is committed only here, after the jump step has succeeded.
        cpu.eip = eip_jump ;
        cpu.ecx = ecx ;

        return instructionCount;
    }

    /**
     * Must agree with the 0xF passed to the EIP update and with the last offset in getPositions.
     */
    public int getX86Length() { return 0xF; }
    public int getX86Count() { return 3; }
    /**
     * The table has 15 entries, the same count as getPositions, and the two are read side by side.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            /* 0000 */ 0x00cb, 0x00a8,  0x0030, 0x0010,
            /* 0004 */ 0x00cd, 0x00a7,  0x00cb, 0x00a8,
            /* 0008 */ 0x30a0, 0x0010,  0x00a7, 0x0002,
            /* 0012 */ 0x00ff, 0xfffffe83,  0x01a0, 
        };
    }

    /**
     * Entries pair index by index with getMicrocodes and rise through 3, 9 and 0xF, the offsets at
     * which the subtract, compare and jump end; 9 is the amount the exception path adds to EIP.
     */
    public int[] getPositions()
    {
        return new int[] {
            /* 0000 */ 3, 3,    3, 3,
            /* 0004 */ 3, 3,    9, 9,
            /* 0008 */ 9, 9,    9, 0xF,
            /* 0012 */ 0xF, 0xF, 0xF, 
        };
    }

}
