/*
 * Runs three protected-mode x86 instructions as one compiled block: it loads esi from ds:[edx+44],
 * tests esi against itself and jumps 6 bytes forward when it is zero. esi and the flags stay in
 * locals until the final commit or a fault handler. Each handler sets eip to the start of the
 * faulting instruction before passing the exception to the cpu. Every exit returns 3, the value
 * getX86Count reports.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__486954783
        extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu) {

        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The address is edx plus the byte displacement 44; with edx = 0x100 it is 0x12C.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 44);

        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx), 44);
            // A fault on the first instruction leaves eip at the block start with nothing
            // committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        Segment cs = cpu.cs;
        // The jump base is eip past the 7-byte block, so a taken jump lands at block start + 13
        // when esi is zero.
        int jmpNEAR_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 7);

        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // test esi, esi
        int reg_temp_normal = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esiValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiValue));
        // ANDing esi with itself gives zero exactly when esi is 0, the only condition the jump
        // tests.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg_temp_normal);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, jmpNEAR_eip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // Carry and overflow take no operand because a bitwise operation on x86 clears them;
            // no auxiliary-carry flag is written on either path.
            boolean lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_temp_normal);
            boolean lsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_temp_normal);
            boolean loflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(loflag);
            cpu.setSignFlag(lsflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(lpflag);
            cpu.setCarryFlag(lcflag);
            cpu.esi = esiValue;
            // eip += 5 points at the jump, which follows the test ending at offset 5 in
            // getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }

        boolean lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg_temp_normal);
        boolean lsflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg_temp_normal);
        boolean loflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(loflag);
        cpu.setSignFlag(lsflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(lpflag);
        cpu.setCarryFlag(lcflag);
        // These are the same writes the jump's fault handler makes, except that eip takes the JZ
        // result.
        cpu.eip = newEip;
        cpu.esi = esiValue;
        return 3;
    }

    public int getX86Length() {
        return 7;
    }


    public int getX86Count()
    {
        return 3;
    }

    /**
     * Fifteen microcode entries, each with a matching position; 44 and 6 match the displacement
     * and jump offset used in execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            309,
            3,
            44,
            169,
            207,
            0,
            204,
            272,
            57,
            191,
            2,
            8,
            6,
            45,
        };
    }


    /**
     * Positions 3, 5 and 7 mark the ends of the load, the test and the jump; 7 equals
     * getX86Length.
     */
    public int[] getPositions() {
        return new int[] {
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
            5,
            7,
            7,
            7,
            7,
        };
    }
}
