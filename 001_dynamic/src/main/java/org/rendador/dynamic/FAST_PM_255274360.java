/*
 * Runs a fixed sequence of nine x86 instructions, 33 bytes long, in protected mode as one
 * straight-line Java method built from ProtectedModeUCodeStaticMethods micro-operations. execute
 * copies the registers it needs from the Processor into locals, computes every result there, and
 * writes registers, flags and eip back only at a commit point. There are four commit points: the
 * normal end, and three catch blocks around the two memory loads and the conditional jump. Each
 * catch writes back only the state of the instructions that finished before the faulting one, sets
 * eip to that instruction's start and passes the exception to handleProtectedModeException.
 * getMicrocodes and getPositions return parallel 43-entry arrays, and getDisplayString prints the
 * first one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The 33-byte length and the count of 9 returned by getX86Length and getX86Count match the eip
 * step and the return value used inside execute.
 */
public class FAST_PM_255274360 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, normal or faulting, which is the same number getX86Count reports.
     */
    public int execute(Processor processor)
    {
        // These locals stand in for registers and flags, so the Processor's fields stay at their
        // block-entry values until one of the commit points copies them back.
        Segment seg0;
        int reg0_hef;
        int reg0_nef;
        int reg1_nef;
        int reg2_nef;
        Segment seg2;
        int addr0_nef;
        int target;
        boolean cflag_nef;
        boolean pflag_nef;
        boolean aflag_nef;
        boolean zflag_nef;
        boolean sflag_nef;
        boolean oflag_nef;
        int eip;
        int edi;
        int ebx;
        int ebp;
        // DS is read once and shared by both memory loads. The loads go through seg0 and seg2,
        // which both come from this same value.
        Segment ds = processor.ds;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Only this local copy of esi is changed later (the 16-bit updates to SI). The original
        // value is still needed, both for the flags of the shift and for the byte address.
        int esi = processor.esi;
        // Copies ESI to EDI, shifts it right by 13 and scales it by 4 onto the constant 1890416.
        // For example, esi 0x4000 shifts to 2, giving address 1890416 + 8 = 1890424. The shifted
        // EDI exists only inside this expression until a commit point stores it.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416),
                             ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                      ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                               ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                                        ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                               ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                                        13))));
        // The dword load is the third instruction, and it is the first step that can throw.
        // Nothing has been written to the Processor yet, so the catch must rebuild the state of
        // the first two instructions itself.
        try {
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0_nef);
        } catch (ProcessorException e) {
            // commit the shift of the first instruction before handing over the fault
            edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                             ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                      ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                               ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                        ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                      ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(
                                               13)));
            // reg2 keeps the value before the shift (the copied ESI), and the carry and overflow
            // helpers take it together with the count. Parity, zero and sign are computed from the
            // shifted result in reg0.
            reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))));
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            // Each SHR flag helper also receives that flag's current Processor value along with
            // the operands.
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), reg2_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), reg0_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), reg0_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), reg0_nef, reg1_nef);
            reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))));
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), reg2_nef, reg1_nef);

            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(
                                     ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), edi);

            // These five flags are the only ones this path writes. The auxiliary carry flag keeps
            // whatever value it had on entry.
            processor.setOverflowFlag(oflag_nef);
            processor.setSignFlag(sflag_nef);
            processor.setZeroFlag(zflag_nef);
            processor.setParityFlag(pflag_nef);
            processor.setCarryFlag(cflag_nef);

            // The shifted ESI from the second instruction is committed to EDI, not the dword that
            // failed to load.
            processor.edi = edi;

            // getPositions puts the end of the second instruction at byte 5. Adding 5 to the entry
            // eip therefore points eip at the start of the faulting load.
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return 9;
        }

        // seg2 is loaded from the same DS value as seg0.
        seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The loaded dword replaces EDI completely. The shift result held only in the address
        // expression is therefore never stored on this path.
        edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef);
        // The byte address is the new EDI plus the original ESI, with no displacement.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                             ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                                      ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);
        try {
            // The byte load is the fourth instruction. A fault here means the first three
            // instructions are complete.
            reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg2, addr0_nef);
        } catch (ProcessorException e) {
            // The flags are rebuilt from the shift again, because the dword move that came after
            // it sets no flags.
            reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))));
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(), reg2_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(), reg0_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(), reg0_nef, reg1_nef);
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(), reg0_nef, reg1_nef);
            reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(
                                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(
                                         ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(
                                                  ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi))));
            reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13));
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(), reg2_nef, reg1_nef);

            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(
                                 ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(
                                          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), esi);

            processor.setOverflowFlag(oflag_nef);
            processor.setSignFlag(sflag_nef);
            processor.setZeroFlag(zflag_nef);
            processor.setParityFlag(pflag_nef);
            processor.setCarryFlag(cflag_nef);

            // Here EDI holds the dword loaded by the third instruction, which finished before this
            // fault.
            processor.edi = edi;

            // Byte 12 is where the third instruction ends, so eip now points at the byte load that
            // faulted.
            processor.eip += 12;
            processor.handleProtectedModeException(e);
            return 9;
        }

        // Only the low byte of EBX is replaced by the loaded byte; the rest of ebx is passed in
        // and kept.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(processor.ebx, reg0_hef);
        // Sign-extends BL into BX and leaves the upper 16 bits of EBX alone. For example, BL 0x80
        // becomes BX 0xFF80, and BL 0x7F becomes 0x007F.
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                        ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BL_ebx(ebx)));

        // Subtracts 12 from EBP. reg2 keeps the value before the subtraction, because the carry,
        // auxiliary and overflow helpers need both operands and the result. For example, ebp 20
        // gives 8, and ebp 8 gives 0xFFFFFFFC.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef, reg1_nef);

        ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_nef);

        // Adds BX to SI in 16 bits and keeps the upper half of ESI. For example, SI 0xFFFF plus BX
        // 1 wraps to SI 0x0000.
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                        ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi),
                                 ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx(ebx)));
        // Increments SI. No flags are taken from this step or from the add above; all flags
        // committed and tested later come from the EBP subtraction.
        esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                        ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                                 ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi)));

        // The jump is checked against CS, so CS is passed to the jump helper.
        seg0 = processor.cs;
        // Sets eip to the block's start plus 33, which is the fall-through address used when the
        // jump is not taken.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 33);
        target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(18150);
        // Only the sign flag is computed before the jump, because it alone decides the jump. With
        // ebp 8 the result 0xFFFFFFFC has its sign set and eip stays at start + 33. With ebp 20
        // the result 8 has its sign clear, and the helper returns an eip based on the target
        // 18150.
        sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        try {
            // The jump helper can throw when it checks the new eip against CS.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(seg0, eip, target, sflag_nef);
        } catch (ProcessorException e) {
            // The rest of the subtraction flags are computed here from the same three values as on
            // the normal path, so both paths commit the same flag set.
            cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
            pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
            aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);
            zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
            oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);

            addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(oflag_nef);
            processor.setSignFlag(sflag_nef);
            processor.setZeroFlag(zflag_nef);
            processor.setAuxiliaryCarryFlag(aflag_nef);
            processor.setParityFlag(pflag_nef);
            processor.setCarryFlag(cflag_nef);

            // All four changed registers are committed because every instruction before the jump
            // has finished. eip is not taken from the local.
            processor.edi = edi;
            processor.esi = esi;
            processor.ebp = ebp;
            processor.ebx = ebx;

            // Byte 27 is where the eighth instruction ends, so eip points at the jump, which spans
            // bytes 27 to 33.
            processor.eip += 27;
            processor.handleProtectedModeException(e);
            return 9;
        }
        // These are computed only after the jump succeeds. If the jump throws, the catch block
        // above computes the same values itself.
        cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
        pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);
        zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef);
        oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef, reg1_nef, reg2_nef);

        // Only this path and the jump's catch set the auxiliary carry flag, since both take their
        // flags from the subtraction.
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(oflag_nef);
        processor.setSignFlag(sflag_nef);
        processor.setZeroFlag(zflag_nef);
        processor.setAuxiliaryCarryFlag(aflag_nef);
        processor.setParityFlag(pflag_nef);
        processor.setCarryFlag(cflag_nef);

        processor.edi = edi;
        processor.esi = esi;
        // Unlike the fault paths, the committed eip here is the local result of the jump helper,
        // either start + 33 or the jump's destination.
        processor.eip = eip;
        processor.ebp = ebp;
        processor.ebx = ebx;

        return 9;
    }

    /**
     * Must equal the 33 that execute adds to eip when the jump is not taken.
     */
    public int getX86Length()
    {
        return 33;
    }

    /**
     * Must equal the value execute returns.
     */
    public int getX86Count()
    {
        return 9;
    }

    /**
     * Read only by getDisplayString here. Each entry pairs with the getPositions entry at the same
     * index, and the constants 1890416 and 18150 also appear in this list.
     */
    public int[] getMicrocodes()
    {
        return new int[]{204, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334, 169, 206, 0, 14, 314, 313, 22, 81, 0, 131, 111, 15, 48, 83, 20, 40, 35, 48, 54, 40, 56, 241, 168, 12, 16, 257, 167, 2, 255, 18150, 422, };
    }

    /**
     * Holds, for each microcode, the end byte of its instruction, in the same nine steps (2 to 33)
     * that execute uses for its eip offsets.
     */
    public int[] getPositions()
    {
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 19, 19, 19, 22, 22, 22, 22, 22, 24, 24, 24, 24, 27, 27, 27, 27, 27, 27, 33, 33, 33, 33, };
    }

    /**
     * Prints toString on the first line, then one "index: value" line per microcode. An empty
     * array would print only the first line.
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        return buffer.toString();
    }
}
