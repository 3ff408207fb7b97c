/*
 * Emulates one fixed run of 14 x86 instructions, 57 bytes long, against a Processor in a single
 * call to execute. The run pushes EAX, builds a 16-bit sum in BX from a sign-extended memory byte
 * plus a memory word, and shifts a copy of EBX right by 13 to index two dword tables. It then
 * copies a byte, with bit 0 cleared, from the location the first entry points at to the one the
 * second entry points at, and ends with a bit test and a JZ. Register and flag results stay in
 * locals and reach the Processor only in the final commit or inside a catch, where the state as of
 * the faulting instruction is rebuilt before handleProtectedModeException runs. The remaining
 * methods report the byte length, the instruction count, an int table with a parallel table of
 * byte positions, and a text dump of the first table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so an instance carries no state between calls. Everything execute computes
 * lives in locals until it is copied into the Processor it is given.
 */
public class FAST_PM__58525553 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing to set up; all work happens in execute against the Processor passed to it.
     */
    public FAST_PM__58525553(){}

    /**
     * Runs the whole block in order and returns 14 on every path, the same value getX86Count
     * reports, whether the run completes or a ProcessorException stops it. Each memory access or
     * branch helper that can throw gets its own try/catch, because the state to restore depends on
     * how far the run got. Every catch writes back exactly the registers and flags changed by
     * earlier instructions, moves eip to the start of the faulting one, calls
     * handleProtectedModeException and returns. No Processor field is assigned anywhere else
     * before the final commit.
     */
    public int execute(Processor __p)
    {
        // SS, EAX and ESP are read once here, and the saved values feed every later step and every
        // fault path. The push helper and the ESP-after-push helper both work from the original
        // _esp_, not from a value updated in between.
        Segment _ss_ = __p.ss;
        int _eax_ = __p.eax;
        // The value to push is derived from the EAX snapshot; the same _eax_ is later the base
        // into which AL is stored.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(_eax_);
        int _esp_ = __p.esp;
        try
        {
            // This is a real memory write at SS:ESP. Later faults do not undo it; they only commit
            // the adjusted ESP so the Processor matches memory.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(_ss_, pushValue, _esp_);
        }
        catch (ProcessorException e)
        {
            // The push is the first instruction of the block, so on its fault eip already points
            // at it and the added offset is 0. No register is written because nothing before it
            // has completed.
            __p.eip = (__p.eip + (0));
            __p.handleProtectedModeException(e);
            return 14;
        }

        // DS is read once and reused for every data access below, since no instruction in the
        // block changes it.
        Segment _ds_ = __p.ds;
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        // The first argument 0 stands in place of the MEM_RESET result used by the later address
        // builds; the second is the absolute displacement of the byte to load.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
        int byteValue;
        try
        {
            // Loads the source byte for the sign extension into BX below; it is not kept in a
            // register until the word load succeeds.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment, byteAddress);
        }
        catch (ProcessorException e)
        {
            // The push finished, so ESP must show it even though the next instruction faulted. The
            // value is recomputed from the original ESP with the same helper the final commit
            // uses, which keeps both paths in step.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667492);
            __p.esp = faultEsp;
            // Offset 1 is the byte length of the push, so eip lands on the load that faulted.
            // Every fault offset in this method (1, 9, 21, 28, 38, 45, 48, 55) is one of the
            // values in getPositions.
            __p.eip = __p.eip + (1);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        // Same DS segment, a different absolute displacement; the address builder starts from a
        // fresh MEM_RESET value.
        int wordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
        int wordValue;
        try
        {
            // The word is the second operand of the 16-bit add into BX and is also passed to the
            // aux-carry and overflow helpers.
            wordValue = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(wordSegment, wordAddress);
        }
        catch (ProcessorException e)
        {
            // The sign-extended byte was already placed in BX by the instruction before the add,
            // so a fault in the add's word load must still leave that BX value in EBX. For example
            // a byte of 0x80 extends to 0xFF80 in BX, and the upper half of EBX is taken from the
            // Processor's current EBX.
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(__p.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678968);
            __p.esp = faultEsp;
            __p.ebx = faultEbx;
            // Offset 9 is where the add instruction starts, the end of the 8-byte sign-extending
            // load that began at offset 1.
            __p.eip = __p.eip + (9);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment tableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        int signExtendedEbx;
        int bxValue;
        int bxSum;
        int newEbx;
        // Runs three instructions as one expression, innermost first. BX gets the sign-extended
        // byte (signExtendedEbx), then bxValue + wordValue is summed and stored back into BX
        // (newEbx). EDI takes EBX and is shifted right by 13, and the table address is the
        // immediate base plus four times that EDI. Example: if newEbx is 0x00014000 (81920), EDI
        // becomes 81920 >> 13 = 10 and the dword is read at base + 40. bxValue and bxSum are
        // captured here because the flag helpers below need the add's operands and result.
        int tableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(signExtendedEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(__p.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(byteValue)),
                bxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(bxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(signExtendedEbx),
                wordValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int tableEntry;
        try
        {
            // Reads the first table entry; on success it becomes EDI and the base of the next byte
            // address.
            tableEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tableSegment, tableAddress);
        }
        catch (ProcessorException e)
        {
            // Three instructions completed before this load: the push, the BX add and the shift.
            // So ESP, EBX, EDI and the flags are all committed here.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            // EDI is rebuilt as EBX shifted right by 13, the value it held after the shift and
            // before the faulting load overwrote it.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each SHR flag helper gets the flag value the 16-bit add produced as its first
            // argument, plus the shift operands and the count 13 passed through the reg2/reg1 SHR
            // helpers. The shift's flag result is therefore worked out on top of the add's flags,
            // not in isolation. The same pattern is used for parity, zero, sign and overflow
            // below.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Aux carry comes only from the 16-bit add of bxValue and wordValue. No later step in
            // this method recomputes it from any other operation, so every fault path and the
            // final commit use this same formula.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // All six flags are set before the registers and eip so the Processor holds the full
            // pre-fault state when the handler is called.
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zero);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = faultEdi;
            __p.esp = faultEsp;
            // newEbx includes the completed add, so EBX here is the sign-extended byte plus the
            // word in its low 16 bits.
            __p.ebx = newEbx;
            // 21 is the start of the table load, after the 2-byte copy to EDI (16 to 18) and the
            // 3-byte shift (18 to 21).
            __p.eip = __p.eip + (21);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment flagSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        // The byte address is the table entry, stored to EDI, plus the full 32-bit newEbx, with no
        // scaling. For example, an entry of 0x1000 with newEbx 0x20 reads DS:0x1020.
        int flagAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), newEbx);
        int flagByte;
        try
        {
            // This byte is later placed in AL, masked, and stored at the second computed address.
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(flagSegment, flagAddress);
        }
        catch (ProcessorException e)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            // The dword table load completed, so EDI must hold the loaded entry, not the shifted
            // index that the previous fault path committed.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry);
            // Flags are unchanged from the previous fault path: nothing between the shift and this
            // load alters them, so they are still derived from the add and the shift.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(bxSum),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry)), newEbx);
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zero);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = faultEdi;
            __p.esp = faultEsp;
            __p.ebx = newEbx;
            // 28 is the start of the byte load, right after the 7-byte table load that began at
            // 21.
            __p.eip = __p.eip + (28);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment secondTableSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        // Repeats the EBX >> 13 index against a second immediate base, 32 greater than the first.
        // The shift is recomputed from newEbx because the block copies EBX into EDI and shifts it
        // again after EDI held the first entry.
        int secondTableAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int secondEntry;
        try
        {
            // Reads the second table entry; on success it becomes the new EDI and the base of the
            // store address.
            secondEntry = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(secondTableSegment, secondTableAddress);
        }
        catch (ProcessorException e)
        {
            int faultEaxWithByte;
            // Two instructions finished after the byte load. AL was loaded with flagByte and then
            // ANDed with -2, which as a byte is 0xFE and clears only bit 0. Example: flagByte 0x37
            // gives AL 0x36, and 0x36 stays 0x36. faultEaxWithByte keeps the intermediate EAX so
            // the AND flags below can reread AL.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(faultEaxWithByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_eax_,
                    flagByte),
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultEaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            // EDI was copied from EBX and shifted again before this load, so the committed EDI is
            // newEbx >> 13 rather than the first table entry.
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The prior flags passed to the SHR helpers now come from the byte AND, not from the
            // add. Carry and overflow use the no-argument BITWISE_FLAGS_O8 helpers, while parity,
            // zero and sign are taken from the masked AL value.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultEaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Aux carry still comes from the add. The AND and the shift that ran after it do not
            // replace it in this code.
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultEaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultEaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zero);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = faultEdi;
            __p.esp = faultEsp;
            __p.ebx = newEbx;
            // EAX is committed here for the first time, since the load into AL and the AND both
            // completed before this fault.
            __p.eax = faultEax;
            // 38 is the second table load, after the byte load (28 to 31), the AND (31 to 33), the
            // copy to EDI (33 to 35) and the shift (35 to 38).
            __p.eip = __p.eip + (38);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        int newEdi;
        // newEdi is the second table entry, and the store goes to that entry plus the full newEbx,
        // mirroring how the read address was built from the first entry.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(secondEntry)),
                newEbx);
        int eaxWithByte;
        int newEax;
        // Builds the final EAX (newEax) with flagByte in AL and bit 0 cleared, and extracts AL as
        // the byte to store. eaxWithByte is kept because the flag helpers in later fault paths
        // recompute the AND from it.
        int storedByte = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eaxWithByte = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(_eax_,
                flagByte),
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))));
        try
        {
            // After this write succeeds, both memory changes in the block (the push and this byte)
            // stay in place even if the test load or the branch faults afterwards.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment, storeAddress, storedByte);
        }
        catch (ProcessorException e)
        {
            // Flags are the same as in the previous fault path, but EDI is now the second entry,
            // since its load succeeded.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi), newEbx);
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zero);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = newEdi;
            __p.esp = faultEsp;
            __p.ebx = newEbx;
            __p.eax = newEax;
            // 45 is the start of the byte store, right after the 7-byte table load that began at
            // 38.
            __p.eip = __p.eip + (45);
            __p.handleProtectedModeException(e);
            return 14;
        }

        Segment testSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(_ds_);
        // An absolute DS address with no register part; the byte read here decides the branch.
        int testAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int testByte;
        try
        {
            // The byte is only tested against 1, never written to a register, so on this fault
            // every register keeps its value from after the store.
            testByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(testSegment, testAddress);
        }
        catch (ProcessorException e)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithByte),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-2))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(newEbx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zero);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = newEdi;
            __p.esp = faultEsp;
            __p.ebx = newEbx;
            __p.eax = newEax;
            // 48 is the start of the test instruction, after the 3-byte store that began at 45.
            __p.eip = __p.eip + (48);
            __p.handleProtectedModeException(e);
            return 14;
        }

        // From here on no memory access remains, so the final ESP is computed once and reused by
        // the branch fault path.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
        Segment _cs_ = __p.cs;
        // The address just past the block: the current eip plus the block's 57 bytes, the same
        // length getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__p.eip, 57);
        // Offset 29 is passed to the JZ helper together with nextEip. In x86 terms a taken JZ
        // lands at nextEip + 29, and a branch not taken stays at nextEip.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int testResult;
        // Only bit 0 of the test byte matters. For example, 0x05 & 1 = 1 clears the zero flag and
        // the branch is not taken, while 0x04 & 1 = 0 sets it and the branch is taken.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(testByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int targetEip;
        try
        {
            // The only call after the memory steps that can throw. It gets CS so the target can be
            // checked against the code segment, and its result replaces eip only at the final
            // commit.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(_cs_, nextEip, jumpOffset, zeroFlag);
        }
        catch (ProcessorException e)
        {
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(_ss_, _esp_);
            // The test completed, so its flags apply here: carry and overflow come from the
            // no-argument bitwise helpers, and parity and sign from testResult. Aux carry still
            // comes from the earlier add.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                    wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __p.setOverflowFlag(overflow);
            __p.setSignFlag(sign);
            __p.setZeroFlag(zeroFlag);
            __p.setAuxiliaryCarryFlag(auxCarry);
            __p.setParityFlag(parity);
            __p.setCarryFlag(carry);
            __p.edi = newEdi;
            __p.esp = faultEsp;
            __p.ebx = newEbx;
            __p.eax = newEax;
            // 55 is the start of the JZ, after the 7-byte test that began at 48; the branch is the
            // last 2 bytes of the block.
            __p.eip = __p.eip + (55);
            __p.handleProtectedModeException(e);
            return 14;
        }
        // Same flag set as the branch fault path: every flag except aux carry comes from the final
        // test, and aux carry is carried over from the 16-bit add.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean auxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(bxSum,
                wordValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(bxValue));
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Final commit, in the same order as the fault paths: flags first, then eip from the
        // branch helper and the four registers the block changed. ESI, ECX, EDX and the segment
        // registers are never written.
        __p.setOverflowFlag(overflow);
        __p.setSignFlag(sign);
        __p.setZeroFlag(zeroFlag);
        __p.setAuxiliaryCarryFlag(auxCarry);
        __p.setParityFlag(parity);
        __p.setCarryFlag(carry);
        __p.eip = targetEip;
        __p.edi = newEdi;
        __p.esp = newEsp;
        __p.ebx = newEbx;
        __p.eax = newEax;
        // Completing the whole block returns the same 14 as every fault path, so the return value
        // does not tell a completed run from a fault.
        return 14;
    }

    /**
     * Byte length of the block; it must agree with the 57 used for nextEip and with the last value
     * in getPositions.
     */
    public int getX86Length()
    {
        return 57 - 0;
    }

    /**
     * Number of x86 instructions in the block; getPositions has exactly 14 distinct values, and
     * execute returns this same number on every path.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Builds a fresh array on each call, 79 entries long, the same length as the array from
     * getPositions, so entries pair up by index.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            152, 514, 14, 229, 2667492, 22, 111, 15, 0, 25,
            14, 229, 2678968, 52, 20, 15, 35, 0, 199, 206,
            208, 26, 13, 96, 206, 210, 14, 229, 1890416, 334,
            169, 206, 0, 14, 314, 310, 22, 24, 0, 34,
            26, -2, 57, 24, 39, 199, 206, 208, 26, 13,
            96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0,
            34, 14, 314, 310, 66, 0, 14, 229, 1889858, 22,
            26, 1, 57, 39, 0, 2, 8, 29, 45};
    }

    /**
     * One position per entry of getMicrocodes, never decreasing and ending at 57, the block
     * length. Its 14 distinct values (1, 9, 16, 18, 21, 28, 31, 33, 35, 38, 45, 48, 55, 57) match
     * the instruction count, and the fault offsets in execute are drawn from them.
     */
    public int[] getPositions()
    {
        return new int[] {
            1, 1, 9, 9, 9, 9, 9, 9, 9, 16,
            16, 16, 16, 16, 16, 16, 16, 16, 18, 18,
            21, 21, 21, 21, 21, 21, 28, 28, 28, 28,
            28, 28, 28, 31, 31, 31, 31, 31, 31, 33,
            33, 33, 33, 33, 33, 35, 35, 38, 38, 38,
            38, 38, 38, 45, 45, 45, 45, 45, 45, 45,
            48, 48, 48, 48, 48, 48, 55, 55, 55, 55,
            55, 55, 55, 55, 55, 57, 57, 57, 57};
    }

    /**
     * Produces toString() on the first line, then one "index: value" line per entry of
     * getMicrocodes; an empty table would leave only the first line.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        // Fetched once before the loop, because each call to getMicrocodes allocates a new array.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
