/*
 * Runs a fixed sequence of nine x86 instructions, 35 bytes long, against a Processor in protected
 * mode by chaining calls to ProtectedModeUCodeStaticMethods, with every intermediate register and
 * flag value kept in locals. Data moves through it this way: a word and a dword are read through
 * DS, a byte is stored, a byte is loaded, its low bit is tested, and a conditional jump picks the
 * next eip. Registers and flags are written to cpu only at the very end, so a fault leaves cpu as
 * each catch block sets it: that block commits the state of the instructions that finished, moves
 * eip to the start of the faulting one and hands the exception to handleProtectedModeException.
 * getMicrocodes and getPositions describe the same block as two parallel 47-entry arrays, and
 * getX86Length and getX86Count report the totals that execute also uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A protected-mode block whose whole behaviour is fixed in its code. It has no fields, so it holds
 * no state between calls, and each call works only on the Processor passed in.
 */
public class FAST_PM__754185397 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on the normal path and on all five fault paths, so the caller cannot tell from the
     * return value how far the block got. Any state a fault left behind is carried by cpu.eip and
     * the registers set in the catch blocks.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count(). The getPositions array holds nine distinct end offsets (7, 9, 11,
        // 13, 16, 23, 26, 33, 35), one for each instruction.
        int x86_count = 9;
        Segment ds;
        // cpu.ds is read once into ds, and the later segment loads use that same value rather than
        // reading cpu.ds again.
        Segment wordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The immediate 1889962 is the same value stored at microcodes[2], which belongs to the
        // instruction that ends at offset 7.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1889962);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try
        {
            // Memory reads can throw ProcessorException. Each one therefore sits in its own try,
            // so that its catch knows exactly which instructions had already completed.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(wordSegment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException e)
        {
            // on a fault, commit the state reached so far and raise the exception
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889962);
            // Adding 0 leaves eip on the first instruction of the block, because the fault
            // happened inside it (positions 0 to 6 all end at offset 7).
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // From here on memWord is the loaded word. Every later path, including each fault path,
        // sign-extends it from 16 to 32 bits to produce the value stored into ebp.
        int memWord = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        // This again uses the ds captured at the start, so all four memory accesses go through one
        // segment.
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        int reg0_nef_INC_reg0;
        int ebx_nef_STORE0_BX_ebx_reg0;
        // The nested calls are evaluated innermost first. BX is read from cpu.ebx and incremented,
        // the result is stored back into the low 16 bits of ebx, the whole ebx is copied to edi,
        // edi is shifted right by 13, and finally an address is formed from the immediate 1890448
        // plus a scaled edi. The assignments inside the expression keep the original ebx, the
        // incremented value and the new ebx for the fault paths that follow.
        int addr0_nef_ADDR_4EDI_addr0_edi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx = cpu.ebx,
                reg0_nef_INC_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx)))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // If this dword read faults, the instructions up to offset 16 have completed. The one
            // that ends at 23 (microcodes 21 to 27, which include 1890448) has not.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment,
                    addr0_nef_ADDR_4EDI_addr0_edi);
        }
        catch (ProcessorException e)
        {
            // eax takes the value that edi had on entry, read straight from cpu.edi. That works
            // only because cpu.edi has not been written yet at this point.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // ebp is committed here because the word load and the store into ebp belong to
            // instructions that finished before the faulting one.
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memWord));
            // The shifted value is rebuilt from the saved ebx instead of reusing a local, because
            // the shift result in the try expression was never bound to a name.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The carry result takes the incoming cpu carry flag, the shifted-out operand and the
            // shift count 13. The shift count alone decides whether the old carry survives.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero, sign and overflow each merge the flag from the 16-bit increment with
            // the result of the 13-bit shift. The shift can therefore leave a flag as the
            // increment set it, while the count decides which one applies.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Auxiliary carry comes only from the increment, with no input from the shift.
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The address calculation is repeated and its result discarded, matching the address
            // step that ran before the faulting read.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are set before the registers and eip, and all of them before
            // handleProtectedModeException, so the handler sees the full committed state.
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edi here is the shifted ebx value computed in this catch. The later edi, loaded from
            // memory, does not exist yet on this path.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Moves eip to offset 16, the start of the instruction whose dword read faulted
            // (positions 21 to 27 end at 23).
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // memDword becomes the new edi, replacing the shifted ebx value that the address
        // calculation used.
        int memDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment storeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The store address is built from the freshly loaded edi and the incremented ebx.
        // edi_nef_STORE0_EDI_reg0 is bound here, and the two later catches and the normal exit all
        // commit it.
        int addr0_nef_ADDR_EBX_addr0_ebx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(memDword)),
                ebx_nef_STORE0_BX_ebx_reg0);
        // DH is taken from cpu.edx. edx is never written back, because no instruction in the block
        // changes it.
        int reg0_nef_LOAD0_DH_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(cpu.edx);
        try
        {
            // This is the only memory write in the block. If it throws, the catch below runs and
            // nothing after it does.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(storeSegment,
                    addr0_nef_ADDR_EBX_addr0_ebx, reg0_nef_LOAD0_DH_edx);
        }
        catch (ProcessorException e)
        {
            // This block matches the dword-fault block except that edi is the value loaded from
            // memory, because the load instruction completed.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memWord));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The store address is recomputed and discarded, mirroring the address step in the try
            // above.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), ebx_nef_STORE0_BX_ebx_reg0);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // edi is the memory dword, not the shifted ebx that the first fault path commits.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Moves eip to offset 23, the start of the store instruction. Its microcodes
            // (positions 28 to 33) end at 26.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // This is the fourth use of the captured ds, and the last access through a data segment.
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The immediate 1889858 is the value at microcodes[36], inside the instruction that ends
        // at offset 33.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try
        {
            // If this read faults, the store has already been performed, but the flags and
            // registers are still written only by the catch.
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        }
        catch (ProcessorException e)
        {
            // This is the same state as the store-fault path. The store completed, but it changes
            // no register, so only the eip offset differs.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memWord));
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Repeats the byte-load address step and discards the result.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Moves eip to offset 26, the start of the byte-load instruction.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        int memByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // The incoming edi is read again for eax, still before cpu.edi is overwritten at the end
        // of the method. Moving the writes above this line would give eax the loaded dword
        // instead.
        int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
        // This is recomputed on the normal path because the copies in the catch blocks are scoped
        // to those blocks.
        int ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memWord));
        Segment cs = cpu.cs;
        // Adds the full block length of 35 to the incoming eip, giving the fall-through address
        // that the jump works from.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                35);
        // 29 is the jump displacement, and it also appears as microcodes[45] in the last
        // instruction, at position 35.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0;
        // The loaded byte is ANDed with 1. The zero flag of that 8-bit result is kept in two
        // names: one feeds the jump and the other is later written to cpu.
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(memByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try
        {
            // The jump takes cs, the fall-through eip, the displacement and the zero flag. It can
            // throw, for example when the target is checked against cs, so it has its own catch.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
        }
        catch (ProcessorException e)
        {
            // The 01 suffix avoids clashing with the normal-path locals of the same names declared
            // after this try.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            int ebp_nef_STORE0_EBP_reg01 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(memWord));
            // On this path, and below, carry and overflow come from the bitwise-result helpers,
            // which take no operands. Parity and sign come from the AND result, replacing the
            // shift-based flags of the earlier paths.
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The result is not used. The call runs here in the same order as on the normal path,
            // after the flag values are computed.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg01;
            cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Moves eip to offset 33, the start of the jump instruction, whose microcodes are at
            // positions 43 to 46.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return x86_count;
        }
        // The flags for the completed block come from the final AND, except auxiliary carry, which
        // still comes from the earlier increment.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_INC_O16_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(reg0_nef_INC_reg0);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        // Runs after all the values are computed and before any state is written to cpu.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All writes to cpu happen from here on. Because nothing was written earlier, the reads of
        // cpu.edi, cpu.ebx, cpu.edx and the carry flag above all saw the state from before the
        // block.
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O16_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip is taken whole from the jump result, not added to as in the fault paths, because
        // that result already includes the block length.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        // eax receives the edi value from before the block, since it was read from cpu.edi before
        // the write to edi just above.
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        // Reaching this line means all nine instructions completed.
        return x86_count;
    }

    /**
     * Equals the last entry of getPositions and the length passed to the eip update in execute.
     */
    public int getX86Length() { return 35; }
    /**
     * Equals x86_count in execute and the number of distinct offsets in getPositions.
     */
    public int getX86Count() { return 9; }

    /**
     * Builds a new array on every call, so a caller that changes it does not affect later calls.
     */
    public int[] getMicrocodes()
    {
        // 47 entries, one for each index assigned below, matching the length of the positions
        // array.
        int[] microcodes  = new int[47];

        microcodes[0]  = 14;
        microcodes[1]  = 229;
        // The same immediate that execute passes to the first address calculation. 1890448 at
        // index 23 and 1889858 at index 36 match the other two.
        microcodes[2]  = 1889962;
        microcodes[3]  = 9;
        microcodes[4]  = 530;
        microcodes[5]  = 257;
        microcodes[6]  = 0;
        microcodes[7]  = 208;
        microcodes[8]  = 155;
        microcodes[9]  = 25;
        microcodes[10] = 54;
        microcodes[11] = 15;
        microcodes[12] = 56;
        microcodes[13] = 199;
        microcodes[14] = 206;
        microcodes[15] = 208;
        microcodes[16] = 26;
        microcodes[17] = 13;
        microcodes[18] = 96;
        microcodes[19] = 206;
        microcodes[20] = 210;
        microcodes[21] = 14;
        microcodes[22] = 229;
        microcodes[23] = 1890448;
        microcodes[24] = 334;
        microcodes[25] = 169;
        microcodes[26] = 206;
        microcodes[27] = 0;
        microcodes[28] = 175;
        microcodes[29] = 14;
        microcodes[30] = 314;
        microcodes[31] = 310;
        microcodes[32] = 66;
        microcodes[33] = 0;
        microcodes[34] = 14;
        microcodes[35] = 229;
        microcodes[36] = 1889858;
        microcodes[37] = 22;
        microcodes[38] = 26;
        microcodes[39] = 1;
        microcodes[40] = 57;
        microcodes[41] = 39;
        microcodes[42] = 0;
        microcodes[43] = 2;
        microcodes[44] = 8;
        microcodes[45] = 29;
        microcodes[46] = 45;

        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: positions[i] is the byte offset at which the instruction
     * containing microcodes[i] ends.
     */
    public int[] getPositions()
    {
        // A new array on each call, with the same length and indexing as the one from
        // getMicrocodes.
        int[] positions = new int[47];

        // Indexes 0 to 6 end at offset 7, so a fault inside them leaves eip unchanged, as the
        // first catch in execute does with its += 0.
        positions[0]  = 7;
        positions[1]  = 7;
        positions[2]  = 7;
        positions[3]  = 7;
        positions[4]  = 7;
        positions[5]  = 7;
        positions[6]  = 7;
        positions[7]  = 9;
        positions[8]  = 9;
        positions[9]  = 11;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 23;
        positions[22] = 23;
        positions[23] = 23;
        positions[24] = 23;
        positions[25] = 23;
        positions[26] = 23;
        positions[27] = 23;
        positions[28] = 26;
        positions[29] = 26;
        positions[30] = 26;
        positions[31] = 26;
        positions[32] = 26;
        positions[33] = 26;
        positions[34] = 33;
        positions[35] = 33;
        positions[36] = 33;
        positions[37] = 33;
        positions[38] = 33;
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        // The last four entries end at 35, the full block length, and cover the jump instruction.
        positions[43] = 35;
        positions[44] = 35;
        positions[45] = 35;
        positions[46] = 35;

        return positions;
    }

    /**
     * Used for display only, and it fetches the microcode array again on each call.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // Begins with the default toString of the object, followed by a newline.
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        // Adds one line per entry as index, a colon, a space and the value, so entry 0 appears as
        // "0: 14".
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }
        return builder.toString();
    }
}
