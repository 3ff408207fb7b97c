/*
 * Runs a fixed stretch of protected-mode x86 code, two instructions and 8 bytes long, against a
 * Processor in one call. It reads a dword from DS at displacement 2065164 and subtracts it from
 * EAX only to derive flags. It passes the overflow and sign flags, a byte displacement of 4 and
 * the following eip to a conditional-jump helper, and that helper supplies the new eip. Register
 * and flag state reaches cpu only after the steps that can throw have passed. The remaining
 * methods report the block's byte length, instruction count and two index-aligned tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1313511846 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Cycle count charged for the block; every exit path, including both fault paths, returns
        // this same value of 2.
        int cumulativeCycleCount = 2;
        Segment dssel0;
        int addr0;
        int tempInt0;
        int reg1;
        Segment cssel0;

        dssel0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065164);

        // A fault on the first load comes before any state has changed, so only the exception is
        // handed on and eip stays at the block start (the += 0 below).
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(dssel0, addr0);
        } catch (ProcessorException exContext) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2065164);
            cpu.eip += 0;
            cpu.handleProtectedModeException(exContext);
            return cumulativeCycleCount;
        }
        cssel0 = cpu.cs;
        int addr1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 8);
        int reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        int eaxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // The difference EAX minus the loaded dword is kept in tempInt0 only to feed the flag
        // helpers; EAX itself is never written in this block.
        tempInt0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxValue, reg1);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxValue);
        // Overflow and sign are computed ahead of the jump because the jump helper takes them as
        // its condition inputs; carry, parity, auxiliary and zero are not needed until commit.
        boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt0, reg1, reg2);
        boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt0);

        try {
            // The jump helper can throw; on success its result replaces the plain next-eip value
            // held in addr1.
            addr1 = ProtectedModeUCodeStaticMethods.eip_nef_JNL_O8_cs_eip_reg0_oflag_sflag(cssel0, addr1, reg0_1, tempBoolean0, tempBoolean1);
        } catch (ProcessorException exContext) {
            // On a fault in the jump the subtraction has already finished, so all six flags are
            // committed and eip moves 6 bytes past the block start, the offset getPositions gives
            // for entries 0 to 7, before the exception is handled.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt0, reg1, reg2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean0);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eip += 6;
            cpu.handleProtectedModeException(exContext);
            return cumulativeCycleCount;
        }

        boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt0);
        boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt0, reg1, reg2);
        boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt0);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(tempBoolean0);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean5);
        cpu.setAuxiliaryCarryFlag(tempBoolean4);
        cpu.setParityFlag(tempBoolean3);
        cpu.setCarryFlag(tempBoolean2);
        // Normal exit: eip takes whatever the jump helper returned.
        cpu.eip = addr1;
        return cumulativeCycleCount;
    }

    @Override
    public int getX86Length() {return 8;}
    @Override
    public int getX86Count() {return 2;}

    public int[] getMicrocodes() {
        // Twelve entries; index i here pairs with index i in getPositions.
        int[] microcodes = new int[12];
        microcodes[0] = 152;
        microcodes[1] = 14;
        microcodes[2] = 229;
        microcodes[3] = -31988;
        microcodes[4] = 215;
        microcodes[5] = 16;
        microcodes[6] = 167;
        microcodes[7] = 0;
        microcodes[8] = 2;
        microcodes[9] = 8;
        microcodes[10] = 4;
        microcodes[11] = 149;
        return microcodes;
    }

    public int[] getPositions() {
        // Only the values 6 and 8 appear: 6 matches the eip increment on the jump-fault path and 8
        // equals getX86Length, with entries 0 to 7 at 6 and entries 8 to 11 at 8.
        int[] positions = new int[12];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 8;
        return positions;
    }
}
