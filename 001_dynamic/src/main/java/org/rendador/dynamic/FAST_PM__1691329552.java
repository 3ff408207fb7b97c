/*
 * Runs one fixed run of x86 code in protected mode against a Processor. getX86Length gives that
 * run as 57 bytes and getX86Count as 14 steps. Register and flag results are kept in locals and
 * written back to cpu only at the end, or by the handler of the step that threw a
 * ProcessorException. Each memory access and the closing jump sits in its own try block, and every
 * value is built by chaining static helpers of ProtectedModeUCodeStaticMethods, so later values
 * are nested calls over earlier ones. getMicrocodes and getPositions describe the same run as two
 * index-aligned number arrays, and getDisplayString prints the first of them.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Subclass of ProtectedModeTemplateBlock whose execute has all its addresses and immediates
 * written in as literals. The class declares no fields, so an instance carries no state from one
 * call to the next.
 */
public class FAST_PM__1691329552
    extends ProtectedModeTemplateBlock
{
    /**
     * Returns 14 on the success path and on every fault path, the same as getX86Count, so the
     * return value alone does not show whether a handler ran. cpu is written only in the final
     * commit or in one handler, and each handler returns at once, so at most one of these writes
     * happens per call.
     */
    public int execute(Processor cpu) {
        // ss, eax and esp are read once and kept in locals; every handler derives the post-push
        // esp from this original esp, because cpu.esp itself is not changed until a commit.
        Segment ssSeg = cpu.ss;
        int eax = cpu.eax;
        int reg0Eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int esp = cpu.esp;
        // On a fault each handler commits the registers changed by the instructions
        // that completed before it, advances eip to the faulting instruction and returns.
        try {
            // First step, writing reg0Eax through the ss segment at the original esp. A throw here
            // means no earlier step completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ssSeg, reg0Eax, esp);
        } catch (ProcessorException e) {
            // Nothing has completed yet, so no register or flag is committed and eip stays at
            // offset 0, the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // ds is read from cpu once; every later segment value (seg0 to seg6) is derived from this
        // same Segment through seg0_nef_LOAD_SEG_DS_ds.
        Segment dsSeg = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // Base is the literal 0 here, while every later address step starts from
        // addr0_nef_MEM_RESET().
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byte0;
        try {
            // When this load throws, the write at the top has already run, so the handler must
            // still commit that step's esp change.
            byte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // esp is rebuilt from the cached esp rather than read from cpu.esp, which still holds
            // the value from before the block.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            // Only esp is committed. eip moves one byte to offset 1, the first value in
            // getPositions.
            cpu.esp = newEsp;
            cpu.eip++;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // Second absolute address, 2678968, on a MEM_RESET base. The word loaded from it becomes
        // the second operand of the add below.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int word0;
        try {
            word0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // The step that consumes byte0 counts as done at this point: ebx gets its low part
            // from byte0 through SIGN_EXTEND_8_16 and STORE0_BX, the same two calls that form
            // ebxSigned in the address expression below.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byte0));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            cpu.esp = newEsp;
            cpu.ebx = newEbx;
            // Commits esp and ebx, then moves eip to offset 9, which also appears in getPositions.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // These four locals are assigned inside the address expression below and outside any try,
        // so Java treats them as definitely assigned in every later handler and in the commit. The
        // flag helpers reuse them instead of rebuilding the add.
        int ebxSigned;
        int bxLoaded;
        int sum;
        int ebxSum;
        // Read from the inside out. ebxSigned puts sign-extended byte0 into BX of cpu.ebx;
        // bxLoaded reads BX back; sum adds word0; ebxSum stores sum into BX. That ebx is copied to
        // edi, shifted by the immediate 13 and stored again, and ADDR_4EDI joins the result to
        // base 1890416. If the helpers act as named, ebxSum = 0x4000 gives edi = 0x4000 >> 13 = 2
        // and an address of 1890416 + 4 * 2 = 1890424.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebxSigned = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byte0)),
                sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebxSigned),
                word0))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword0;
        try {
            // dword0 becomes the new edi in the next step, replacing the shifted value.
            dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            // newEdi repeats the edi part of the chain from ebxSum, since only the address, not
            // the edi value, was kept in a local.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Every flag except AF is built in two stages: the ADD_O16 helper on sum gives a first
            // value, and the SHR_O32 helper takes that value along with the shifted value and the
            // count 13. So each committed flag depends on both the add and the shift.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // AF comes only from the add, through sum, word0 and bxLoaded passed via
            // reg2_nef_ADD_reg0. No SHR or BITWISE helper takes part in it, here or in any later
            // handler or the commit, so AF stays the add's value to the end of the block.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The return value is discarded; edi and the flags are already in locals by this
            // point.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are written first, then edi, esp and ebx, where ebx is ebxSum, the value after
            // the add. eip moves to offset 21.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebxSum;
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // Address is edi, now taken from dword0, plus ebxSum, joined by ADDR_EDI and ADDR_EBX on a
        // MEM_RESET base.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0)), ebxSum);
        int byte1;
        try {
            byte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, addr3);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            // Here edi is dword0, not the shifted ebxSum, because the load at offset 21 counts as
            // complete and has replaced edi.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0);
            // The six flags match the previous handler exactly, since the step that moved dword0
            // into edi feeds no flag helper.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword0)), ebxSum);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebxSum;
            // Same commit as before with the new edi; eip moves to offset 28.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // Uses the same shifted-ebxSum chain as addr2, not dword0, but with base 1890448, which is
        // 32 more than 1890416.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dword1;
        try {
            dword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            int eaxAl;
            // eaxAl is the original eax with byte1 stored into AL; eaxMasked stores back AL AND
            // -3. The low byte of -3 is 0xFD, so AL = 0x07 becomes 0x07 & 0xFD = 0x05, clearing
            // bit 1.
            int eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    byte1),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // From this handler on, CF and OF start from the argument-free BITWISE_FLAGS_O8
            // helpers instead of the add, while PF, ZF and SF start from the AND result. Each is
            // then still passed through its SHR_O32 helper.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // PF is recomputed from the same AND expression used for eaxMasked, not from the local
            // eaxMasked itself.
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebxSum;
            // eax is committed for the first time in this handler; eip moves to offset 38.
            cpu.eax = eaxMasked;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        int ediStored;
        // ediStored holds dword1 as the new edi, and the target address is that edi plus ebxSum.
        // It is assigned outside the try so the handlers below and the commit can use it.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword1)),
                ebxSum);
        int eaxAl;
        int eaxMasked;
        // alValue is AL of eaxMasked. The chain is evaluated before the write and outside the try,
        // so eaxAl and eaxMasked are definitely assigned for every later handler and for the
        // commit.
        int alValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                byte1),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))));
        try {
            // Writes the masked AL byte through seg5 at edi + ebx.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg5, addr5, alValue);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ediStored), ebxSum);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // edi is now dword1 via ediStored. The remaining state is the same as in the previous
            // handler, and eip moves to offset 45.
            cpu.edi = ediStored;
            cpu.esp = newEsp;
            cpu.ebx = ebxSum;
            cpu.eax = eaxMasked;
            cpu.eip += 45;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(dsSeg);
        // Last absolute address, 1889858. The byte read here only feeds the bit test before the
        // jump.
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int byte2;
        try {
            byte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg6, addr6);
        } catch (ProcessorException e) {
            // The byte write just before changes no register, so this handler commits the same
            // state as the previous one; only the eip step differs, 48 instead of 45.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-3))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxSum)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStored;
            cpu.esp = newEsp;
            cpu.ebx = ebxSum;
            cpu.eax = eaxMasked;
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // The esp for the final commit is derived here from the original esp, after every memory
        // step has succeeded.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
        Segment cs = cpu.cs;
        // eipNext is the eip just past the whole run, 57 bytes on, which matches getX86Length. The
        // jump is measured from there.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 57);
        // The immediate 29 is passed as the jump displacement to the JZ helper.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int andResult;
        // andResult is byte2 AND 1, and andZero is its zero flag. If byte2 = 0x06, then 0x06 & 1 =
        // 0 and andZero is true. If byte2 = 0x07, then 0x07 & 1 = 1 and andZero is false.
        boolean andZero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byte2,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int newEip;
        try {
            // The JZ helper gets cs, eipNext, the displacement and andZero, and returns the next
            // eip. It can throw, which is why it has its own handler.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eipNext, jumpOffset, andZero);
        } catch (ProcessorException e) {
            // ZF is committed straight from andZero, and PF and SF from andResult, without SHR
            // helpers, since the bit test is the last step to set them. CF and OF come from the
            // argument-free helpers. eip moves to offset 55.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ssSeg, esp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                    word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // Return value discarded.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(andZero);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediStored;
            cpu.esp = faultEsp;
            cpu.ebx = ebxSum;
            cpu.eax = eaxMasked;
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return 14;
        }
        // Success path: the flag values are built exactly as in the handler above, now that the
        // jump has returned.
        boolean bitCarry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean bitParity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean addAux = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,
                word0, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxLoaded));
        boolean bitSign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean bitOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(bitOverflow);
        cpu.setSignFlag(bitSign);
        cpu.setZeroFlag(andZero);
        cpu.setAuxiliaryCarryFlag(addAux);
        cpu.setParityFlag(bitParity);
        cpu.setCarryFlag(bitCarry);
        // Unlike the handlers, which add an offset to eip, the commit sets eip outright to the JZ
        // helper's result.
        cpu.eip = newEip;
        cpu.edi = ediStored;
        cpu.esp = newEsp;
        cpu.ebx = ebxSum;
        cpu.eax = eaxMasked;
        return 14;
    }

    
    /**
     * 57 equals the eip advance passed to eip_nef_EIP_UPDATE_eip_x86length in execute and the last
     * value in getPositions.
     */
    public int getX86Length() { return 57; }
    
    /**
     * 14 equals the value execute returns on every path and the number of distinct values in
     * getPositions.
     */
    public int getX86Count() { return 14; }
    
    /**
     * Returns the block as a list of 79 ints whose entries line up by index with getPositions. It
     * includes literals also used in execute, such as 2667492, 1890416, 13 and -3, so the two
     * methods must change together.
     */
    public int[] getMicrocodes() {
        // A fresh array is built on every call, so a caller may change it without affecting later
        // calls or getDisplayString.
        int[] ret = new int[79];
        ret[0] = 152;
        ret[1] = 514;
        ret[2] = 14;
        ret[3] = 229;
        ret[4] = 2667492;
        ret[5] = 22;
        ret[6] = 111;
        ret[7] = 15;
        ret[8] = 0;
        ret[9] = 25;
        ret[10] = 14;
        ret[11] = 229;
        ret[12] = 2678968;
        ret[13] = 52;
        ret[14] = 20;
        ret[15] = 15;
        ret[16] = 35;
        ret[17] = 0;
        ret[18] = 199;
        ret[19] = 206;
        ret[20] = 208;
        ret[21] = 26;
        ret[22] = 13;
        ret[23] = 96;
        ret[24] = 206;
        ret[25] = 210;
        ret[26] = 14;
        ret[27] = 229;
        ret[28] = 1890416;
        ret[29] = 334;
        ret[30] = 169;
        ret[31] = 206;
        ret[32] = 0;
        ret[33] = 14;
        ret[34] = 314;
        ret[35] = 310;
        ret[36] = 22;
        ret[37] = 24;
        ret[38] = 0;
        ret[39] = 34;
        ret[40] = 26;
        ret[41] = -3;
        ret[42] = 57;
        ret[43] = 24;
        ret[44] = 39;
        ret[45] = 199;
        ret[46] = 206;
        ret[47] = 208;
        ret[48] = 26;
        ret[49] = 13;
        ret[50] = 96;
        ret[51] = 206;
        ret[52] = 210;
        ret[53] = 14;
        ret[54] = 229;
        ret[55] = 1890448;
        ret[56] = 334;
        ret[57] = 169;
        ret[58] = 206;
        ret[59] = 0;
        ret[60] = 34;
        ret[61] = 14;
        ret[62] = 314;
        ret[63] = 310;
        ret[64] = 66;
        ret[65] = 0;
        ret[66] = 14;
        ret[67] = 229;
        ret[68] = 1889858;
        ret[69] = 22;
        ret[70] = 26;
        ret[71] = 1;
        ret[72] = 57;
        ret[73] = 39;
        ret[74] = 0;
        ret[75] = 2;
        ret[76] = 8;
        ret[77] = 29;
        ret[78] = 45;
        return ret;
    }
    
    /**
     * Gives one value for each getMicrocodes entry, at the same index and with the same length of
     * 79. The values never decrease, run from 1 to 57 and take 14 distinct values. Each nonzero
     * eip step used by the handlers in execute (1, 9, 21, 28, 38, 45, 48, 55) is one of them.
     */
    public int[] getPositions() {
        // Also rebuilt on each call. Its length must stay equal to that of getMicrocodes, or
        // index-matched readers would go out of step.
        int[] ret = new int[79];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 9;
        ret[3] = 9;
        ret[4] = 9;
        ret[5] = 9;
        ret[6] = 9;
        ret[7] = 9;
        ret[8] = 9;
        ret[9] = 16;
        ret[10] = 16;
        ret[11] = 16;
        ret[12] = 16;
        ret[13] = 16;
        ret[14] = 16;
        ret[15] = 16;
        ret[16] = 16;
        ret[17] = 16;
        ret[18] = 18;
        ret[19] = 18;
        ret[20] = 21;
        ret[21] = 21;
        ret[22] = 21;
        ret[23] = 21;
        ret[24] = 21;
        ret[25] = 21;
        ret[26] = 28;
        ret[27] = 28;
        ret[28] = 28;
        ret[29] = 28;
        ret[30] = 28;
        ret[31] = 28;
        ret[32] = 28;
        ret[33] = 31;
        ret[34] = 31;
        ret[35] = 31;
        ret[36] = 31;
        ret[37] = 31;
        ret[38] = 31;
        ret[39] = 33;
        ret[40] = 33;
        ret[41] = 33;
        ret[42] = 33;
        ret[43] = 33;
        ret[44] = 33;
        ret[45] = 35;
        ret[46] = 35;
        ret[47] = 38;
        ret[48] = 38;
        ret[49] = 38;
        ret[50] = 38;
        ret[51] = 38;
        ret[52] = 38;
        ret[53] = 45;
        ret[54] = 45;
        ret[55] = 45;
        ret[56] = 45;
        ret[57] = 45;
        ret[58] = 45;
        ret[59] = 45;
        ret[60] = 48;
        ret[61] = 48;
        ret[62] = 48;
        ret[63] = 48;
        ret[64] = 48;
        ret[65] = 48;
        ret[66] = 55;
        ret[67] = 55;
        ret[68] = 55;
        ret[69] = 55;
        ret[70] = 55;
        ret[71] = 55;
        ret[72] = 55;
        ret[73] = 55;
        ret[74] = 55;
        ret[75] = 57;
        ret[76] = 57;
        ret[77] = 57;
        ret[78] = 57;
        return ret;
    }
    
    /**
     * Builds text from toString followed by one line per microcode entry in the form "index:
     * value". For example, entry 4 prints as "4: 2667492".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        // Calls getMicrocodes once, which builds a new array, and then walks it in index order.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) sb.append(i).append(": ").append(microcodes[i]).append('\n');
        return sb.toString();
    }
}
