/*
 * Runs a fixed run of nine guest x86 instructions against a Processor in protected mode, then
 * reports that run's metadata. execute() keeps every register and flag result in Java locals. It
 * writes them to the cpu only at the end, or inside the catch block of whichever memory access or
 * jump faulted. Each catch block commits just the results of the instructions that finished before
 * the fault, moves eip into the block by the faulting instruction's byte offset, and hands the
 * exception to the cpu. The getters describe the same block: its byte length (35), its instruction
 * count (9) and a microcode listing with a parallel position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block that subclasses ProtectedModeTemplateBlock; execute() does the guest work, and
 * the other methods only return constants that describe that work.
 */
public class FAST_PM__1942735874 extends ProtectedModeTemplateBlock {

    /**
     * In order, it reads a word at a fixed DS offset and increments BX. It copies EBX to EDI,
     * shifts EDI right by 13, and loads a dword from a table indexed by 4*EDI. It stores the low
     * byte of the entry EDI at DS:[EDI+EBX], tests bit 0 of a byte at a fixed DS offset, and takes
     * a conditional jump. EBP receives the sign-extended word, and EAX receives the EDI value seen
     * at entry.
     */
    public int execute(Processor cpu) {
        // Every return path, fault paths included, returns this 9, which matches getX86Count().
        int x86Count = 9;
        Segment ds;
        // DS is read from the cpu once here and reused as the segment for every data access below,
        // so all four memory operations use the same segment.
        Segment wordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The address is the bare immediate offset 1889962 inside DS; no register takes part in
        // it.
        int wordAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1889962);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // If this first read faults, no instruction has finished yet, so no register or flag is
        // written back.
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSeg,
                    wordAddr);
        } catch (ProcessorException pe0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // Adding 0 leaves eip at the block start, because the faulting instruction is the
            // first one.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        // The raw word is kept so that EBP can later be set to its 16-to-32-bit sign extension.
        int loadedWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment dwordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        int reg0_nef_INC_reg0;
        int ebx_nef_STORE0_BX_ebx_reg0;
        // The nested calls run from the inside out. BX is incremented, and the 16-bit result is
        // merged back into the old EBX. That value is copied to EDI, EDI is shifted right by 13,
        // and the address becomes 1890448 + 4*EDI. Example: with EBX 0x0001FFFF, BX wraps to
        // 0x0000, giving EBX 0x00010000. EDI is then 0x10000 >> 13 = 8, so the address is 1890448
        // + 32 = 1890480.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu.ebx,
                reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // The shifted EDI is used only as an index here. If this read succeeds, EDI is overwritten
        // with the loaded dword.
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSeg,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        } catch (ProcessorException pe0) {
            // commit the instructions completed before the fault, then deliver it
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // EBP is the loaded word sign-extended to 32 bits. Example: 0x8001 becomes 0xFFFF8001,
            // and 0x7FFF stays 0x00007FFF.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            // EDI is committed as EBX shifted right by 13, because the dword load that would
            // replace it did not finish.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry comes from the shift. The incoming cpu carry is passed as the prior value,
            // since the 16-bit increment before it leaves carry untouched.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign each combine the flag from the 16-bit increment with the shift
            // result and the count 13. In this way the shift's flag methods also see what the
            // increment produced.
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry is taken from the increment alone; no shift result is passed to it.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Overflow receives the increment's overflow together with the pre-shift value and the
            // count.
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // All six flags are committed before the registers and before eip moves, so the
            // exception handler sees the state after the shift.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // EBX is committed with the incremented BX merged in, not the value that cpu.ebx held
            // at entry.
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 16 is the byte offset of the faulting dword load within the block, past the
            // instructions committed above.
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        // From here on, the loaded dword is the new EDI that later fault paths and the final
        // commit write back.
        int loadedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment storeSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The store address starts from a cleared address and adds the new EDI and then the
        // incremented EBX. Example: EDI 0x1000 and EBX 0x00010000 give 0x00011000 within DS.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedDword)),
                ebx_nef_STORE0_BX_ebx_reg0);
        int eax_nef_STORE0_EAX_reg0;
        // AL is the low byte of EAX, and EAX is the EDI value at entry. Example: an entry EDI of
        // 0x12345678 stores the byte 0x78.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi)));
        // The byte store is the block's only memory write, and it happens before any register is
        // committed.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSeg,
                    addr0_nef_ADDR_EBX_addr0_ebx, reg0_nef_LOAD0_AL_eax);
        } catch (ProcessorException pe0) {
            // This handler commits the loaded dword as EDI and the entry EDI as EAX. The shift and
            // increment flags are recomputed exactly as in the previous handler.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), ebx_nef_STORE0_BX_ebx_reg0);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 23 bytes into the block is where the faulting byte store starts.
            cpu.eip += 23;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        // This byte read uses the bare offset 1889858 in DS, again with no register in the
        // address.
        Segment byteSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int byteAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSeg,
                    byteAddr);
        } catch (ProcessorException pe0) {
            // A fault on this read commits the same registers and flags as a fault on the store,
            // because the store has already finished.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 26 bytes into the block is where the faulting byte read starts.
            cpu.eip += 26;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        // Only bit 0 of this byte matters; it decides the final jump.
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // On the path without a fault, EBP is computed here, at the same point in the sequence
        // where each fault handler computes it.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
        Segment cs = cpu.cs;
        // This is the eip just past all 35 bytes of the block, the fall-through address the
        // conditional jump starts from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                35);
        // 29 is the 8-bit jump displacement that is passed to the conditional jump.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // The byte is masked with 1, and zero is set when bit 0 is clear. Example: 0x06 & 1 = 0
        // gives zero true, and 0x07 & 1 = 1 gives zero false.
        boolean zero = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(loadedByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // The jump is computed against cs and can itself throw, so it sits in its own try block.
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zero);
        } catch (ProcessorException pe0) {
            // When the jump faults, every other instruction has finished. Flags are therefore
            // taken from the 8-bit AND rather than from the shift.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(loadedWord));
            // Carry and overflow take no operand, because they do not depend on the AND result.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            // Auxiliary carry is still the increment's, since nothing after the increment supplies
            // a new one.
            boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = faultEbp;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 33 bytes into the block is where the faulting jump starts.
            cpu.eip += 33;
            cpu.handleProtectedModeException(pe0);
            return x86Count;
        }
        // Final flags follow the same rules as the jump-fault handler: parity, sign and zero come
        // from the AND, and auxiliary carry comes from the increment.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean auxiliaryCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The commit order matches the fault handlers: flags first, then the registers.
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarry);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Here eip is assigned the jump result outright rather than incremented, because that
        // result already accounts for the block length and the branch.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }


    /**
     * This is the block's length in guest bytes, 35. The same 35 is passed to the eip update in
     * execute().
     */
    public int getX86Length() {
        return 0x23;
    }

    /**
     * This count must match the x86Count that execute() returns.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * A fixed 47-entry listing whose index lines up with getPositions(). The three address
     * immediates used in execute() (1889962, 1890448 and 1889858) appear among its entries.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[47];
        ucodes[0] = 14;
        ucodes[1] = 229;
        ucodes[2] = 1889962;
        ucodes[3] = 9;
        ucodes[4] = 530;
        ucodes[5] = 257;
        ucodes[6] = 0;
        ucodes[7] = 208;
        ucodes[8] = 155;
        ucodes[9] = 25;
        ucodes[10] = 54;
        ucodes[11] = 15;
        ucodes[12] = 56;
        ucodes[13] = 199;
        ucodes[14] = 206;
        ucodes[15] = 208;
        ucodes[16] = 26;
        ucodes[17] = 13;
        ucodes[18] = 96;
        ucodes[19] = 206;
        ucodes[20] = 210;
        ucodes[21] = 14;
        ucodes[22] = 229;
        ucodes[23] = 1890448;
        ucodes[24] = 334;
        ucodes[25] = 169;
        ucodes[26] = 206;
        ucodes[27] = 0;
        ucodes[28] = 34;
        ucodes[29] = 14;
        ucodes[30] = 314;
        ucodes[31] = 310;
        ucodes[32] = 66;
        ucodes[33] = 0;
        ucodes[34] = 14;
        ucodes[35] = 229;
        ucodes[36] = 1889858;
        ucodes[37] = 22;
        ucodes[38] = 26;
        ucodes[39] = 1;
        ucodes[40] = 57;
        ucodes[41] = 39;
        ucodes[42] = 0;
        ucodes[43] = 2;
        ucodes[44] = 8;
        ucodes[45] = 29;
        ucodes[46] = 45;
        return ucodes;
    }

    /**
     * This table is parallel to getMicrocodes() and has the same 47 entries. Its values never
     * decrease and end at 35, the value getX86Length() returns. The byte offsets that the fault
     * handlers add to eip (16, 23, 26, 33) appear among these values.
     */
    public int[] getPositions() {
        int[] pos = new int[47];
        pos[0] = 7;
        pos[1] = 7;
        pos[2] = 7;
        pos[3] = 7;
        pos[4] = 7;
        pos[5] = 7;
        pos[6] = 7;
        pos[7] = 9;
        pos[8] = 9;
        pos[9] = 11;
        pos[10] = 11;
        pos[11] = 11;
        pos[12] = 11;
        pos[13] = 13;
        pos[14] = 13;
        pos[15] = 16;
        pos[16] = 16;
        pos[17] = 16;
        pos[18] = 16;
        pos[19] = 16;
        pos[20] = 16;
        pos[21] = 23;
        pos[22] = 23;
        pos[23] = 23;
        pos[24] = 23;
        pos[25] = 23;
        pos[26] = 23;
        pos[27] = 23;
        pos[28] = 26;
        pos[29] = 26;
        pos[30] = 26;
        pos[31] = 26;
        pos[32] = 26;
        pos[33] = 26;
        pos[34] = 33;
        pos[35] = 33;
        pos[36] = 33;
        pos[37] = 33;
        pos[38] = 33;
        pos[39] = 33;
        pos[40] = 33;
        pos[41] = 33;
        pos[42] = 33;
        pos[43] = 35;
        pos[44] = 35;
        pos[45] = 35;
        pos[46] = 35;
        return pos;
    }

    /**
     * The output starts with this block's toString() line, then lists one "index: value" line for
     * each microcode entry, built fresh from getMicrocodes().
     */
    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            builder.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return builder.toString();
    }
}
