/*
 * Runs the same three-instruction guest sequence as its sibling block, but with a 2-byte
 * conditional jump, so the whole block covers 0xB bytes. execute keeps the reduced ECX, the jump
 * target and the compare flags in locals until the jump step has returned, then writes them all
 * into cpu. When the jump step throws ProcessorException, the catch commits ECX and the flags,
 * points EIP at the jump and passes the exception to the processor. The length, count, microcode
 * and position getters report this 0xB-byte layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Same sequence as the other block: subtract 0x30 from ECX, compare with 0x1F30A0, then jump if
 * carry is clear. Here the jump uses a short 8-bit displacement, so the block spans 0xB bytes.
 */
public class FAST_PM__1884642546
    extends ProtectedModeTemplateBlock
{  
    /**
     * Always reports 3 executed instructions, including when the jump throws.
     */
    public int execute(Processor cpu)
    {
        // Held locally so cpu.ecx is unchanged until one of the exit paths stores it.
        int ecx;
        {
            int ecx_input;
            ecx_input = cpu.ecx;
            // Subtracts 0x30 first, so the compare below sees the reduced value.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_input) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x30)));
        }
        int instructionCount = 3;
        Segment cs = cpu.cs;
        int eip_jump;
        {
            int eip_input;
            // The jump is relative to the end of the block, the original EIP plus 0xB. For
            // example, EIP 0x1000 gives 0x100B, and subtracting 30 lands a taken jump at 0xFED.
            // cpu.eip stays at its original value until the end.
            eip_input = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0xB);
            int eip;
            try
            {
            // The displacement 0xFFFFFFE2 is sign-extended from a byte, giving -30. The jump is
            // taken when ECX is at least 0x1F30A0 as an unsigned value.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNC_O8_cs_eip_reg0_cflag(cs ,  eip_input ,  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xFFFFFFE2) , ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            // Reached only if the jump step returns; the catch returns early, so the later EIP
            // write is always defined.
            eip_jump = eip;
            }
            catch (ProcessorException e)
            {
            // The compare already ran before the jump, so its six flags are rebuilt from ECX and
            // 0x1F30A0 for the handler.
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0) , ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)));
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0)));
            // Same carry expression that fed the jump step, keeping CF consistent with whether the
            // jump was taken.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx)) , ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0x1F30A0));

            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf); cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af); cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            // ECX holds the completed subtraction and must be visible to the handler.
            cpu.ecx = ecx ;
            // Still 0x9 here, because the subtract and compare are the same 3 and 6 bytes; only
            // the jump is shorter, 0xB minus 9 is 2 bytes.
            cpu.eip += 0x9;
            // Invoked after all register and flag writes so the handler sees the committed state.
            cpu.handleProtectedModeException(e);
            return instructionCount;
            }
        }
        // Identical flag computation on the normal path. For example, ECX 0x1F309F after the
        // subtraction is below 0x1F30A0, so CF is set and the jump is not taken.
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
        // EIP becomes the jump step's result only after it has returned without throwing.
        cpu.eip = eip_jump ;
        cpu.ecx = ecx ;

        return instructionCount;
    }

    /**
     * Must match the 0xB used for the EIP update and the final entry of getPositions.
     */
    public int getX86Length() { return 0xB; }
    public int getX86Count() { return 3; }
    /**
     * 15 entries, read side by side with getPositions; the first twelve are the same as in the
     * 0xF-byte block.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            /* 0000 */ 0x00cb, 0x00a8,  0x0030, 0x0010,
            /* 0004 */ 0x00cd, 0x00a7,  0x00cb, 0x00a8,
            /* 0008 */ 0x30a0, 0x0010,  0x00a7, 0x0002,
            /* 0012 */ 0x0008, 0xffffffe2,  0x0047, 
        };
    }

    /**
     * Offsets 3, 9 and 0xB mark where each instruction ends, index by index with the microcodes;
     * the exception path's 0x9 comes from the second of these.
     */
    public int[] getPositions()
    {
        return new int[] {
            /* 0000 */ 3, 3,    3, 3,
            /* 0004 */ 3, 3,    9, 9,
            /* 0008 */ 9, 9,    9, 0xB,
            /* 0012 */ 0xB, 0xB, 0xB, 
        };
    }

}
