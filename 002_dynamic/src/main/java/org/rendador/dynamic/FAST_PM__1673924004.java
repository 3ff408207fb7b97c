/*
 * Runs three x86 instructions as one block: ECX XOR ECX, ESI XOR ESI, then an unconditional short
 * jump with offset 0x26. The two XORs run first and cannot throw. Their results, and the flags
 * worked out from the ECX result, are held in locals until the jump target has been computed.
 * Registers and flags are committed either after the jump succeeds or in the catch that handles a
 * jump fault.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1673924004 extends ProtectedModeTemplateBlock 
{
    public FAST_PM__1673924004()
    {
    }

    public int execute(Processor cpu)
    {
        // The x86 instruction count for the block, matching getX86Count and returned on both
        // exits.
        int count = 3;
        int ecx$x86;
        int reg0$5;

        // reg0.nef:LOAD0_ECX, reg1.nef:LOAD1_ECX, reg0.nef:XOR, ecx.nef:STORE0_ECX
        int ecx$27 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0$5 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx$x86 = cpu.ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx$x86)));

        // Holds the ESI read so the catch block can redo the XOR from the same input.
        int esi$x86;

        // reg0.nef:LOAD0_ESI, reg1.nef:LOAD1_ESI, reg0.nef:XOR, esi.nef:STORE0_ESI
        int esi$19 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi$x86 = cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi$x86)));

        // cs.nef:LOAD_CS
        Segment cs$m = cpu.cs;

        // eip.nef:EIP_UPDATE
        int eip$45 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);

        // reg0.nef:LOAD0_IB
        int reg0$13 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x00000026);

        // eip.nef:JUMP_O8
        int eip$m;
        // Only the jump can throw, so it is the only step in a try; both XORs are already complete
        // when it runs.
        try
        {
            eip$m = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O8_cs_eip_reg0(cs$m, eip$45, reg0$13);
        }
        catch (ProcessorException e)
        {
            // On a jump fault both XORs have finished, so ECX, ESI and the bitwise flags are
            // committed before the handler runs. The flags come from reg0$5, the ECX result.
            int ecx$28 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0$5);
            int esi$31 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi$x86), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi$x86)));
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);
            cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = esi$31;
            cpu.ecx = ecx$28;
            // A 4-byte move puts EIP at the jump, since each XOR takes 2 bytes.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }

        // cflag.nef:BITWISE_FLAGS_O32
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();

        // pflag.nef:BITWISE_FLAGS_O32
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);

        // zflag.nef:BITWISE_FLAGS_O32
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);

        // sflag.nef:BITWISE_FLAGS_O32
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0$5);

        // cpu.oflag
        cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32());

        // cpu.sflag
        cpu.setSignFlag(sf);

        // cpu.zflag
        cpu.setZeroFlag(zf);

        // cpu.pflag
        cpu.setParityFlag(pf);

        // cpu.cflag
        cpu.setCarryFlag(cf);

        // This is the normal path: EIP becomes the jump target, and the two cleared registers are
        // stored last.
        cpu.eip = eip$m;
        cpu.esi = esi$19;
        cpu.ecx = ecx$27;
        return count;
    }

    /**
     * The block is 6 bytes long: three instructions of 2 bytes each.
     */
    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return new int[] {
            204, 272, 41, 207, 191,
            203, 219, 41, 205, 191,
            2, 8, 38, 70 };
    }

    /**
     * Each position is the byte offset just past the owning instruction: 2, 4 and 6, one entry per
     * microcode, 14 in all.
     */
    public int[] getPositions()
    {
        return new int[] {
            2, 2, 2, 2, 2,
            4, 4, 4, 4, 4,
            6, 6, 6, 6 };
    }
}
